/*
 * A plain mutable holder of thirteen string fields, each with a getter and a setter. Nothing is
 * checked or converted, so any field stays null until it is set. DatabaseHandler.addNode takes a
 * filled bean. RulesTest builds beans that set only rank and likstatus and leaves the rest null.
 */
package com.prisaren.games.models;

/**
 * A notification row of the local database (DatabaseHandler names its columns). The field
 * names are those the handler's getters and setters use.
 */
public class VendorBean {
    /**
     * In RulesTest two beans with rank "7" are both returned by getAllMessages("7") and both
     * marked seen by updateSeenSingle("7"), so rank is the key those calls match on.
     */
    private String rank;
    private String country;
    private String population;
    private String stats;
    private String flag;
    private String uidno;
    private String image;
    private String likes;
    private String likscount;
    private String followstatus;
    private String enttitle;
    private String comments;
    /**
     * The seen flag as RulesTest uses it. Rows stored with "N" count toward getUnseenCount and a
     * row with "Y" does not, so the codes 7N, 7N, 8N and 9Y give 3.
     */
    private String likstatus;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPopulation() {
        return population;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public String getStats() {
        return stats;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUidno() {
        return uidno;
    }

    public void setUidno(String uidno) {
        this.uidno = uidno;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLikscount() {
        return likscount;
    }

    public void setLikscount(String likscount) {
        this.likscount = likscount;
    }

    public String getFollowstatus() {
        return followstatus;
    }

    public void setFollowstatus(String followstatus) {
        this.followstatus = followstatus;
    }

    public String getEnttitle() {
        return enttitle;
    }

    public void setEnttitle(String enttitle) {
        this.enttitle = enttitle;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getLikstatus() {
        return likstatus;
    }

    public void setLikstatus(String likstatus) {
        this.likstatus = likstatus;
    }
}
