/*
 * Builds the profile tab and routes its clicks: onCreateView wires nine buttons to one onClick,
 * and onResume fills the name, e-mail, credit and picture from stored preferences whenever the tab
 * returns. A new picture goes through ImagePickerDialog, didFinishPicking, the camera or gallery
 * activity and onActivityResult, which shows and uploads it. onPopulate then stores the returned
 * picture name, so the next onResume loads the uploaded image.
 */
package com.jalvatro.www;

import Interface.ImagePickerOptionDelegate;

import Model.BaseModel;
import Model.Req_ImageUpload;
import Model.Res_ImageUpload;

import Parser.BaseParser;
import Parser.Parser_UploadImage;

import Request.Request_UploadImage;

import Utility.MyEnum;
import Utility.MySharedPreferences;
import Utility.URLGenerator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

import imagedownload.CircleImageView;
import imagedownload.DownLoadImages;
import imagedownload.Model_lazyList;

/**
 * Profile tab: the stored name, e-mail, picture and credit, a new picture, the settings, the
 * vehicle history reports and the app's web pages. Logged out, it offers the login.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener, ImagePickerOptionDelegate {
    /**
     * Request codes for startActivityForResult, told apart in onActivityResult.
     */
    int REQ_SETTING = 101, REQ_CAMERA = 102, REQ_GALLARY = 103;
    View view, ll_user, btn_login;
    CircleImageView img_user;
    TextView txt_name, txt_email, txt_credit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        ll_user = view.findViewById(R.id.profile_ll_user);
        btn_login = view.findViewById(R.id.profile_btn_login);
        img_user = (CircleImageView) view.findViewById(R.id.profile_img_user);
        txt_name = (TextView) view.findViewById(R.id.profile_txt_name);
        txt_email = (TextView) view.findViewById(R.id.profile_txt_email);
        txt_credit = (TextView) view.findViewById(R.id.profile_txt_credit);
        // Each id here must exist in fragment_profile, since a null from findViewById would fail
        // at setOnClickListener.
        int[] buttons = {R.id.profile_img_user, R.id.profile_btn_login, R.id.profile_btn_setting, R.id.profile_btn_vhr,
                R.id.profile_btn_about, R.id.profile_btn_help, R.id.profile_btn_privacy, R.id.profile_btn_terms, R.id.profile_btn_share};
        for (int id : buttons) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or a settings change made in another screen shows on
        // return.
        boolean logged = checkLogin(getActivity());
        ll_user.setVisibility(logged ? View.VISIBLE : View.GONE);
        btn_login.setVisibility(logged ? View.GONE : View.VISIBLE);
        if (logged) {
            txt_name.setText(MySharedPreferences.getUsername(getActivity()));
            txt_email.setText(MySharedPreferences.getEmailid(getActivity()));
            // A credit of 5 shows as "5 Credits"; unset credit shows 0.
            txt_credit.setText(MySharedPreferences.getCredit(getActivity()) + " Credits");
            Model_lazyList picture = new Model_lazyList();
            picture.setImgView(img_user);
            // The stored picture name is turned into a URL and handed to DownLoadImages with the
            // view to fill and the default drawable.
            picture.setImgurl(URLGenerator.getProfileURL(MySharedPreferences.getProfilepic(getActivity())));
            new DownLoadImages(picture, getActivity(), R.drawable.defaultimg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_img_user:
                // The dialog calls didFinishPicking with the chosen option.
                new ImagePickerDialog(getActivity(), this).show();
                break;
            case R.id.profile_btn_login:
                // Login is started without a result; onResume picks up the new state.
                startActivity(new Intent(getActivity(), Account.class));
                break;
            case R.id.profile_btn_setting:
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), REQ_SETTING);
                break;
            case R.id.profile_btn_vhr:
                startActivity(new Intent(getActivity(), Vehicle_history_report.class));
                break;
            case R.id.profile_btn_about:
                openPage(URLGenerator.getAboutusURL(), "About us");
                break;
            case R.id.profile_btn_help:
                openPage(URLGenerator.getHelpcenterURL(), "Help center");
                break;
            case R.id.profile_btn_privacy:
                openPage(URLGenerator.getPrivacyURL(), "Privacy Policy");
                break;
            case R.id.profile_btn_terms:
                openPage(URLGenerator.getTermsURL(), "Terms of Service");
                break;
            case R.id.profile_btn_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, URLGenerator.getAppURL());
                startActivity(Intent.createChooser(share, "Share app"));
                break;
        }
    }

    private void openPage(String url, String title) {
        Intent it = new Intent(getActivity(), WebviewActiviy.class);
        it.putExtra("url", url);
        it.putExtra("title", title);
        startActivity(it);
    }

    @Override
    public void didFinishPicking(MyEnum.imagePickeroption option, Dialog dialog) {
        dialog.dismiss();
        // Only the camera and gallery options start an activity; any other option just closes the
        // dialog.
        if (option == MyEnum.imagePickeroption.camera) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAMERA);
        } else if (option == MyEnum.imagePickeroption.gallary) {
            Intent gallery = new Intent(Intent.ACTION_PICK);
            gallery.setType("image/*");
            startActivityForResult(gallery, REQ_GALLARY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings reports a change with result code 101 and "isupadate" 1, and then only the name
        // is refreshed.
        if (requestCode == REQ_SETTING && resultCode == 101 && data.getIntExtra("isupadate", 0) == 1) {
            txt_name.setText(MySharedPreferences.getUsername(getActivity()));
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                // The camera intent has no output Uri, so it returns a small bitmap in the "data"
                // extra; the gallery returns a content Uri that is read through the content
                // resolver.
                Bitmap picture = requestCode == REQ_CAMERA ? (Bitmap) data.getExtras().get("data")
                        : MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                // The picture shows before the upload; if the upload fails, the stored picture
                // name stays the old one and the next resume reloads it.
                img_user.setImageBitmap(picture);
                Req_ImageUpload req = new Req_ImageUpload();
                req.setUserId(MySharedPreferences.getUserid(getActivity()));
                req.setImageBitMap(picture);
                new Request_UploadImage(getActivity(), MyEnum.displayProgress.Show).sendRequest(this, req);
            } catch (Exception e) {
                // Any failure to read the picture, such as missing extras, ends here with a
                // message and no upload.
                displayErrorMessage(img_user, "Unable to load the picture.");
            }
        }
    }

    @Override
    public void onPopulate(JSONObject response, BaseParser parser) {
        // Only upload replies are handled; this fragment sends no other request.
        if (parser instanceof Parser_UploadImage) {
            Res_ImageUpload result = (Res_ImageUpload) parser.doParsing(response);
            // A returned name means success; a null one shows the retry message.
            if (result.getProfilePic() != null) {
                MySharedPreferences.setProfilepic(result.getProfilePic(), getActivity());
            } else {
                displayErrorMessage(img_user, "Unable to upload the picture, please try again later.");
            }
        }
    }

    @Override
    public void networkConnectionError(BaseModel params) {
        displayErrorMessage(img_user, no_intenet_msg);
    }
}
