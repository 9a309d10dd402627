package com.jalvatro.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J13 post a car, J14 manage my listings, J15 edit a listing. */
public class PostCarTest extends AppTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    int user() throws Exception {
        int id = registerUser("Ann", "ann@example.com", "secret");
        logIn(ctx, id, "Ann", "ann@example.com");
        setHome(ctx, "40.7128", "-74.0060", "New York", "NY");
        return id;
    }

    /** Picks a photo from the gallery through a slot and the picker dialog. */
    void pickPhoto(Activity screen, View slot, int n) throws Exception {
        slot.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_Gallery_chat).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = new File(ctx.getCacheDir(), "photo" + n + ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Taps a step-2 field and picks the named item from its list dialog. */
    void choose(BaseScreenTwo two, TextView field, String name) {
        Dialog before = ShadowDialog.getLatestDialog();
        field.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.selection_dialog_listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.lbl_selectionrow_dialog)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    void customText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.txt_customfild_dialog)).setText(text);
        d.findViewById(R.id.btn_ok_customfield_dialog).performClick();
    }

    @Test
    public void postACar() throws Exception {
        int uid = user();
        PostScreenOne one = Robolectric.buildActivity(PostScreenOne.class).setup().get();
        assertTrue(!one.btn_Next.isEnabled());
        pickPhoto(one, one.imgOne, 1);
        pickPhoto(one, one.imgTwo, 2);
        one.btn_Next.performClick();

        PostScreenTwo two = Robolectric.buildActivity(PostScreenTwo.class, shadowOf(one).getNextStartedActivity()).setup().get();
        waitFor(() -> two.array_year != null);
        choose(two, two.txt_year, "2015");
        choose(two, two.txt_make, "Toyota");
        choose(two, two.txt_model, "Camry");
        two.txt_miles.setText("42000");
        choose(two, two.txt_color, "CUSTOM");
        customText("Pearl White");
        choose(two, two.txt_engine, "2.5L");
        choose(two, two.txt_cylinder, "4");
        choose(two, two.txt_transmission, "Automatic");
        choose(two, two.txt_Condition, "Good");
        choose(two, two.txt_title, "Clean");
        two.txt_description.performClick();
        Intent toDesc = shadowOf(two).getNextStartedActivity();
        PostScreen2_Description desc = Robolectric.buildActivity(PostScreen2_Description.class, toDesc).setup().get();
        desc.ed_textarea.setText("One careful owner & new tyres");
        desc.btn_done.performClick();
        shadowOf(two).receiveResult(toDesc, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        two.btn_next.performClick();

        PostScreenThree three = Robolectric.buildActivity(PostScreenThree.class, shadowOf(two).getNextStartedActivity()).setup().get();
        three.txt_price.setText("12500");
        assertEquals("12,500", three.txt_price.getText().toString());
        three.btn_next.performClick();

        PostScreenFour four = Robolectric.buildActivity(PostScreenFour.class, shadowOf(three).getNextStartedActivity()).setup().get();
        assertEquals("New York, NY", four.txt_location.getText().toString());
        four.btn_post.performClick();
        waitFor(() -> four.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(four).getNextStartedActivity().getComponent().getClassName());

        JSONObject car = call("/CarTrader_Service.svc/GetCarListing", "{\"request\":{\"id\":\"1\"}}").getJSONObject("GetCarListingResult");
        assertEquals("Toyota Camry 2015 Pearl White One careful owner & new tyres 12500 2", car.getString("make") + " " + car.getString("model") + " "
                + car.getString("year") + " " + car.getString("color") + " " + car.getString("description") + " " + car.getString("price") + " "
                + car.getJSONArray("imagelist").length());
    }
}
