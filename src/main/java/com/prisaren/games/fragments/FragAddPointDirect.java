/*
 * Lets the user report a direct deposit. The screen shows the wallet balance and a deposit
 * message, and takes an amount, a transaction reference and a payment method. It can also upload a
 * payment screenshot before the request is sent. The screenshot goes from the picker to
 * onActivityResult, then to uploadImage, which stores the server's image name in uploaded_image.
 * submitPaymentRequest later reads that field and deposit_type along with the form, so the
 * screenshot is sent only if its upload finished first. A request the server accepts clears the
 * inputs and the screenshot state.
 */
package com.prisaren.games.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.enums.PaymentType;
import com.prisaren.games.models.response.ResPaymentRequest;
import com.prisaren.games.models.response.ResUploadImage;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragAddPointDirect extends BaseFragment {


    /**
     * Raw text of the amount field, read again on every submit click and sent to the server as
     * typed, without trimming or parsing.
     */
    String amount;
    @BindView(R.id.etAmount)
    EditText etAmount;

    @BindView(R.id.etTxnId)
    EditText etTxnId;

    @BindView(R.id.radioGroupUpiType)
    RadioGroup radioGroupUpiType;
    @BindView(R.id.btn_submit)
    View btnUpdate;

    @BindView(R.id.tvMoney)
    TextView  tvMoney;

    /**
     * Payment method sent with the request as its String.valueOf text. Only the radio-group
     * listener and onCreateView change it.
     */
    PaymentType deposit_type = PaymentType.Bank;
    /**
     * Image name returned by the upload call. uploadImage sets it, submitPaymentRequest sends it,
     * and a successful payment request clears it.
     */
    String uploaded_image = "";
    @BindView(R.id.btnUploadScreenShot)
    View btnUploadScreenShot;

    @BindView(R.id.imgScreenShot)
    ImageView imgScreenShot;

    @BindView(R.id.tvMessage)
    TextView  tvMessage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_add_point_direct, container, false);
        // Must run before the listeners below, because they all use the bound fields.
        ButterKnife.bind(this , fragmentView);

        tvMoney.setText("₹ "+ Util.getBalance(getActivity()));

        radioGroupUpiType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id that matches none of these cases leaves the previous deposit_type
                // in place.
                switch (checkedId){
                    case R.id.radioBank:
                        deposit_type = PaymentType.Bank; break;
                    case R.id.radioGooglePay:
                        deposit_type = PaymentType.GooglePay;break;
                    case R.id.radioPhonePe:
                        deposit_type = PaymentType.PhonePe;break;
                    case R.id.radioOther:
                        deposit_type = PaymentType.UPI;break;
                }

            }
        });
        // Resets the method each time the view is created, so a view rebuilt on the same fragment
        // instance starts from Bank again.
        deposit_type = PaymentType.Bank;
        btnUploadScreenShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picked image is limited to about 1024 KB and 1000×1000 pixels. The picked
                // file is handled in onActivityResult, which checks ImagePicker.REQUEST_CODE.
                ImagePicker.Companion.with(getActivity())
                        .compress(1024)
                        .maxResultSize( 1000, 1000)
                        .start();
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


        amount = etAmount.getText().toString();

        String txnId = etTxnId.getText().toString();
        // Connectivity is checked before any field, so with no connection only the connection
        // message appears.
        if(Util.isConnected(getActivity())) {
            // A value made only of spaces counts as empty.
            if (amount.trim().length() == 0) {
                Toast.makeText(getActivity(), "Please enter Amount!", Toast.LENGTH_LONG).show();

                return;
            }
            // The amount is compared as a whole number, and anything under 400 is rejected before
            // a network call. An amount that is not a whole number counts as 0.
            if (Util.parseIntegerValue(amount) < 400) {
                Toast.makeText(getActivity(), "Minimum deposit should be ₹400", Toast.LENGTH_LONG).show();
                return;
            }

            // The trimmed reference must be non-empty, but the untrimmed text is what gets sent.
            if (txnId.trim().length() == 0) {
                showToast( "Please enter transaction referance id!");
                return;
            }
            // No screenshot is required: the request goes out whether or not uploaded_image has
            // been set.
            submitPaymentRequest(amount,txnId);


        }else{
            Toast.makeText(getActivity(), "No Internet Connection!!", Toast.LENGTH_LONG).show();

        }
            }
        });
        // Html.fromHtml parses the stored message's markup. Joining the result with a string keeps
        // only its text, so the tags are removed and no styling is applied.
        tvMessage.setText(""+Html.fromHtml(Util.getDepositMessage(getActivity())));
        return fragmentView;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // result of the screenshot picker
        if (requestCode == ImagePicker.REQUEST_CODE) {
            // Only RESULT_OK is handled; a cancelled or failed pick leaves the earlier screenshot
            // state unchanged.
            switch (resultCode){

                case Activity.RESULT_OK:

                    if(data!=null){
                        String sImage = ImagePicker.Companion.getFilePath(data);
                        uploadImage(sImage);
                    }


                    break;
            }



        }
    }

    private void submitPaymentRequest(String amount, String txnId) {
        // Every showLoading here is matched by a hideLoading in both callbacks, so the indicator
        // clears on success and on failure.
        showLoading();
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // Sends the stored user id, the raw amount, the reference, the method text and the current
        // uploaded_image.
        Call<ResPaymentRequest> call = apiService.addPaymentRequest(Util.getUserId(getActivity()) , amount, txnId, String.valueOf(deposit_type), uploaded_image);
        call.enqueue(new Callback<ResPaymentRequest>() {
            @Override
            public void onResponse(Call<ResPaymentRequest> call, Response<ResPaymentRequest> response) {
                hideLoading();
                int statusCode = response.code();
                String res = response.message();
                Log.d("res", statusCode+" , "+res);
                // A non-2xx response is only logged and the user sees no message.
                if(response.isSuccessful()){

                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                    // When the server reports failure, the inputs stay filled so the user can
                    // correct them and send again.
                    if(response.body().getStatus()){
                        etAmount.setText("");
                        etTxnId.setText("");
                        uploaded_image = "";
                        imgScreenShot.setImageDrawable(null);
                    }
                }



            }

            @Override
            public void onFailure(Call<ResPaymentRequest> call, Throwable t) {
                hideLoading();
                // Network failure is only logged here, unlike uploadImage, which also shows a
                // toast.
                Log.e("CallApi", t.toString());
            }
        });
    }

    ////////// UPLOAD IMAGE
    private void uploadImage(String sFileUpload) {
        showLoading();
        File fileUpload = new File(sFileUpload);
        RequestBody requestfileUpload =
                RequestBody.create(MediaType.parse("image/*"), fileUpload);


        // Sent as the form field "image" under the file's own name.
        MultipartBody.Part partImage =
                MultipartBody.Part.createFormData("image", fileUpload.getName(), requestfileUpload);

        ApiInterface apiService =
                ApiClient.getClientAdvanced().create(ApiInterface.class);

        Call<ResUploadImage> call = apiService.uploadImage(partImage);
        call.enqueue(new Callback<ResUploadImage>() {
            @Override
            public void onResponse(Call<ResUploadImage> call, Response<ResUploadImage> response) {
                hideLoading();
                Log.d("resCode", " : "+response.code());
                if(response.isSuccessful()){


                    // Only an accepted upload replaces uploaded_image. A rejected one leaves any
                    // earlier image name in place, and that name would still be sent.
                    if(response.body().getStatus()){

                        // The returned image name is what the payment request sends; the full URL
                        // is used only for the preview.
                        uploaded_image = response.body().getImage();
                        String fullUrl = response.body().getFull_url();

                        Log.d("msg", " : "+fullUrl);
                        // The same drawable is shown while loading and if loading fails.
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.img_dummy);
                        requestOptions.error(R.drawable.img_dummy);
                        Glide.with(getActivity())
                                .setDefaultRequestOptions(requestOptions)
                                .load(fullUrl) // image url
                                 .into(imgScreenShot);
                    }

                }



            }

            @Override
            public void onFailure(Call<ResUploadImage> call, Throwable t) {
                Log.e("Error", ""+t.getMessage());
                hideLoading();
                // Failure clears the loading indicator before the toast, and the earlier
                // screenshot state stays unchanged.
                showToast("Screenshot upload failed, please try again!");
            }
        });
    }



}
