/*
 * Builds server and website addresses by concatenating a base address with fixed path segments.
 * serverip comes from a JVM system property, with a built-in default as fallback; the service
 * getters append a function name to one of three service paths, and the image getters insert ids
 * and file names into image folder paths. No part of any argument is encoded or checked.
 */
package Utility;

public class URLGenerator {
    /**
     * Read once when the class loads, so setting the property later has no effect.
     */
    static String serverip = System.getProperty("cartrader.server", "http://push.vehiclemarket.example/cartrader");
    static String cartrader = "/CarTrader_Service.svc/";
    static String conversation = "/CarTrader_Conversion.svc/";
    static String message = "/CarTrader_Message.svc/";

    /**
     * Each service path already ends in a slash, so a function name F simply follows it: base +
     * service path + F.
     */
    public static String getURLCarTrader(String functionname) {
        return serverip + cartrader + functionname;
    }

    public static String getURLConversation(String functionname) {
        return serverip + conversation + functionname;
    }

    public static String getrURLMessage(String functionname) {
        return serverip + message + functionname;
    }

    /**
     * Gives exactly the same result as getURLCarTrader for the same argument.
     */
    public static String createCarTradeUer(String functionname) {
        return serverip + cartrader + functionname;
    }

    /**
     * Unlike getImageURL, this inserts an UploadProfilePic/ segment before the name.
     */
    public static String setUrlForImage(String functionname) {
        return serverip + message + "UploadProfilePic/" + functionname;
    }

    public static String getImageURL(String functionname) {
        return serverip + message + functionname;
    }

    /**
     * Full-size image at postid/imgname; the thumb and detail variants add thumbs/ or detail/
     * between the id and the name.
     */
    public static String geturlAdvertiseImgeString(String postid, String imgname) {
        return serverip + "/images/advertiseImages/" + postid + "/" + imgname;
    }

    public static String getThumburlAdvertiseImgeString(String postid, String imgname) {
        return serverip + "/images/advertiseImages/" + postid + "/thumbs/" + imgname;
    }

    public static String getDetailurlAdvertiseImgeString(String postid, String imgname) {
        return serverip + "/images/advertiseImages/" + postid + "/detail/" + imgname;
    }

    /**
     * This path uses a capitalised Images folder, unlike the lowercase images folder used for
     * advertise images.
     */
    public static String getProfileURL(String profileimage) {
        return serverip + "/Images/ProfilePics/" + profileimage;
    }

    public static String geturlForCarImg(String imgid, String imgname) {
        return serverip + "/cartrade_upload/conversionimage/" + imgid + "/" + imgname;
    }

    public static String geturlForThumbCarImg(String imgid, String imgname) {
        return serverip + "/cartrade_upload/conversionimage/" + imgid + "/thumbs/" + imgname;
    }

    /**
     * This and the site page getters below return fixed addresses that don't depend on serverip.
     */
    public static String getAboutusURL() {
        return "http://www.vehiclemarket.example/About-Us/";
    }

    public static String getHelpcenterURL() {
        return "http://www.vehiclemarket.example/contact-us";
    }

    public static String getTermsURL() {
        return "http://www.vehiclemarket.example/terms-of-service/";
    }

    public static String getPrivacyURL() {
        return "http://vehiclemarket.example/privacy-policy/";
    }

    /**
     * Store listing for this app's package id.
     */
    public static String getAppURL() {
        return "https://play.google.com/store/apps/details?id=com.jalvatro.www";
    }
}
