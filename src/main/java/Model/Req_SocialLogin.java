/*
 * Holds six package-private strings and a private Bitmap for a social login. Each setter stores
 * its argument unchanged, and each getter returns it, or null until it is set.
 */
package Model;

import android.graphics.Bitmap;

public class Req_SocialLogin extends BaseModel {

	String userEmail, userName,userproviderid ,logintype;
	/**
	 * The Bitmap is held by reference, so recycling it elsewhere makes this object's image
	 * unusable as well.
	 */
	private Bitmap img;

	public Bitmap getImg() {
		return img;
	}

	public void setImg(Bitmap img) {
		this.img = img;
	}

	public String getUserproviderid() {
		return userproviderid;
	}

	public void setUserproviderid(String userproviderid) {
		this.userproviderid = userproviderid;
	}

	public String getLogintype() {
		return logintype;
	}

	public void setLogintype(String logintype) {
		this.logintype = logintype;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * These fields are declared mid-class, and their setters assign directly because the parameter
	 * names differ from the fields only by case.
	 */
	String ProviderName, Devicekey;

	public String getProviderName() {
		return ProviderName;
	}

	public void setProviderName(String providerName) {
		ProviderName = providerName;
	}

	public String getDevicekey() {
		return Devicekey;
	}

	public void setDevicekey(String devicekey) {
		Devicekey = devicekey;
	}

}
