package com.prisaren.games.enums;

/**
 * Bid kinds. The constant's name is what a bid sends as its gametype.
 */
public enum GameType {
    single_digit, jodi_digit, single_panna, double_panna, tripple_panna, group_jodi, half_sangam,
    full_sangam, sp_motar, dp_motar, cp, double_cp, jor_bejor, sp_dp_tp, panel_group, red_bracket
}
