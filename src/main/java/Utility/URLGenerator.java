package Utility;

public class URLGenerator {
    static String serverip = System.getProperty("cartrader.server", "http://push.vehiclemarket.example/cartrader");
    static String cartrader = "/CarTrader_Service.svc/";
    static String conversation = "/CarTrader_Conversion.svc/";
    static String message = "/CarTrader_Message.svc/";

    public static String getURLCarTrader(String functionname) {
        return serverip + cartrader + functionname;
    }

    public static String getURLConversation(String functionname) {
        return serverip + conversation + functionname;
    }

    public static String getrURLMessage(String functionname) {
        return serverip + message + functionname;
    }

    public static String createCarTradeUer(String functionname) {
        String url = serverip + cartrader + functionname;
        return url;
    }

    public static String setUrlForImage(String functionname) {
        String url = serverip + message + "UploadProfilePic/" + functionname;
        return url;
    }

    public static String getImageURL(String functionname) {
        String url = serverip + message + functionname;
        return url;
    }

    public static String geturlAdvertiseImgeString(String postid, String imgname) {
        String url = serverip + "/images/advertiseImages/" + postid + "/" + imgname;
        return url;
    }

    public static String getThumburlAdvertiseImgeString(String postid, String imgname) {
        String url = serverip + "/images/advertiseImages/" + postid + "/thumbs/" + imgname;
        return url;
    }

    public static String getDetailurlAdvertiseImgeString(String postid, String imgname) {
        String url = serverip + "/images/advertiseImages/" + postid + "/detail/" + imgname;
        return url;
    }

    public static String getProfileURL(String profileimage) {
        String url = serverip + "/Images/ProfilePics/" + profileimage;
        return url;
    }

    public static String geturlForCarImg(String imgid, String imgname) {
        String url = serverip + "/cartrade_upload/conversionimage/" + imgid + "/" + imgname;
        return url;
    }

    public static String geturlForThumbCarImg(String imgid, String imgname) {
        String url = serverip + "/cartrade_upload/conversionimage/" + imgid + "/thumbs/" + imgname;
        return url;
    }

    public static String getAboutusURL() {
        String url = "http://www.vehiclemarket.example/About-Us/";
        return url;
    }

    public static String getHelpcenterURL() {
        String url = "http://www.vehiclemarket.example/contact-us";
        return url;
    }

    public static String getTermsURL() {
        String url = "http://www.vehiclemarket.example/terms-of-service/";
        return url;
    }

    public static String getPrivacyURL() {
        String url = "http://vehiclemarket.example/privacy-policy/";
        return url;
    }

    public static String getAppURL() {
        String url = "https://play.google.com/store/apps/details?id=com.jalvatro.www";
        return url;
    }
}
