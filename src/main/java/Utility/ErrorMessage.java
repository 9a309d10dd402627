/*
 * Static getters that return fixed user-facing text for deleted cars or users, social login
 * failure or cancel, the update prompt, the login requirement, sold cars, empty search results,
 * the reminder notification and each forgot-password outcome. Each call returns the same literal,
 * so callers need no context or state to show a message.
 */
package Utility;

public class ErrorMessage {
    public static String getCarDeleted() {
        return "Sorry, this car is not available.";
    }

    public static String getUserDeleted() {
        return "The user no longer exists.";
    }

    public static String getSocialError() {
        return "Unable to login, please try again later.";
    }

    public static String getSocialcancel() {
        return "Facebook login has been cancelled!";
    }

    public static String getApplicationUpdate() {
        return "A new version of Car Trader is available, please update it.";
    }

    public static String getUserNotLogin() {
        return "You need to be logged in to see the listing!";
    }

    public static String getCarSold() {
        return "The car has been marked as sold.";
    }

    public static String getPostNoResult() {
        return "Sorry, no results were found.";
    }

    /**
     * Lowercase and without a subject, so it is shown after other text rather than on its own.
     */
    public static String getPost2Refresh() {
        return "click on refresh.";
    }

    public static String getAppReminderTitle() {
        return "Car Trader";
    }

    public static String getAppReminderText() {
        return "HURRY UP! New car is waiting for you in listing.";
    }

    /**
     * This and the next three getters cover the forgot-password outcomes: empty input, unknown
     * address, link sent and send failure.
     */
    public static String getForgotNull() {
        return "Enter a valid email address";
    }

    public static String getForgotNotvalid() {
        return "Email address not exits.Please try agin later";
    }

    public static String getForgotvalid() {
        return "Password link sent successfully.";
    }

    public static String getForgotError() {
        return "Unable to send link, please try again later.";
    }
}
