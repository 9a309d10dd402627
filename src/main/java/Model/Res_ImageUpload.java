/*
 * Holds one profilePic string; it is package-private and null until setProfilePic stores a value.
 */
package Model;

public class Res_ImageUpload extends BaseModel {
    String profilePic;

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
