/*
 * Drives certification for carriers and cargo owners under Robolectric: the certification page,
 * whose parts are chosen by the stored credentials' status, and the forms that submit credentials
 * to the Credentials store. Each test logs in a new phone, so Credentials.carrier and
 * Credentials.cargo hold nothing for it at first. Tests then either submit through the forms, or
 * write the stored JsonObject directly and post UpdateCertInfoEvent to make the page reload.
 * Licence parts are hosted in the Host activity, whose listener methods record the credentials the
 * parts report. Uploads and recognition answers arrive only after settle().
 */
package com.galnovex.lmp.cert;

import static com.galnovex.lmp.TestSupport.choose;
import static com.galnovex.lmp.TestSupport.click;
import static com.galnovex.lmp.TestSupport.fill;
import static com.galnovex.lmp.TestSupport.settle;
import static com.galnovex.lmp.TestSupport.texts;
import static com.galnovex.lmp.TestSupport.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galnovex.base.BaseActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.TestSupport;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.event.UpdateCertInfoEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import standin.Credentials;

@RunWith(RobolectricTestRunner.class)
public class CertTest {
    /**
     * A screen of the app's kind showing one page, as the main screen does; it takes the edits
     * of the licence parts.
     */
    public static class Host extends BaseActivity implements VehicleLicenseFragment.OnFragmentInteractionListener,
            RoadTransportLicenseFragment.OnFragmentInteractionListener, OtherLicenseFragment.OnFragmentInteractionListener {
        /**
         * Last credentials reported by any hosted licence part, through whichever of the three
         * callbacks delivered them; licencePartsReportTheirCredentials reads it after filling each
         * part.
         */
        SimpleCredentials edited;

        @Override
        protected int getLayoutRes() {
            // Uses the layout with the R.id.fragment container that host() adds the page to.
            return R.layout.activity_fragment;
        }

        @Override
        public void onEditVehicleLicense(SimpleCredentials credentials) {
            edited = credentials;
        }

        @Override
        public void onEditRoadTransportLicense(SimpleCredentials credentials) {
            edited = credentials;
        }

        @Override
        public void onEditLicense(int tag, SimpleCredentials credentials) {
            edited = credentials;
        }
    }

    /**
     * Builds a new Host for each call and adds the page with commitNow. When this returns, the
     * page's view exists and its activity is a Host whose edited field the tests can read.
     */
    private static <T extends Fragment> T host(T page) {
        Robolectric.buildActivity(Host.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(R.id.fragment, page).commitNow();
        return page;
    }

    /**
     * Licence parts are fragments of a form screen, found by their container id.
     */
    private static Fragment part(BaseActivity screen, int container) {
        return screen.getSupportFragmentManager().findFragmentById(container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void carrierWithoutCredentialsCertifiesAsOwner() throws Exception {
        // The phone is also the key under which the form's submission is stored in
        // Credentials.carrier.
        String phone = TestSupport.loginNewPhone();
        CarrierCertificationFragment page = host(CarrierCertificationFragment.newInstance());
        settle();
        // With nothing stored, the footer slot holds NoCertInfoFragment, whose submit button
        // starts certification.
        Fragment footer = page.getChildFragmentManager().findFragmentById(R.id.cert_footer);
        assertTrue(footer instanceof NoCertInfoFragment);
        assertTrue(texts(page.getView()).contains(page.getString(R.string.carrier_cert_description1)));
        assertTrue(texts(page.getView()).contains("未认证"));

        click(footer.getView().findViewById(R.id.submit));
        // choose(0) takes the first offered option; the started form gets identity "22" and asks
        // for the photo labelled 人证合照.
        choose(0);
        Intent start = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals("22", start.getStringExtra("identity"));
        CarrierCertFormActivity form = Robolectric.buildActivity(CarrierCertFormActivity.class, start).setup().get();
        assertTrue(texts(form.getRootView()).contains("人证合照"));
        ((TextView) form.findViewById(R.id.name)).setText("张三");
        // Fills the ID card's number and both its sides, then the road transport licence's number
        // and its single image.
        fill(part(form, R.id.id_card), "110101199003071234", R.id.front_side, R.id.back_side);
        fill(part(form, R.id.road_transport_license), "110101000001", R.id.image);
        View submit = form.findViewById(R.id.submit);
        // an owner needs the uploaded photo as well
        assertFalse(submit.isEnabled());
        // Uploads an empty picture into the photo slot; the slot's label then reads 已上传 and the
        // submit button enables.
        upload(form, form.findViewById(R.id.logo), "");
        assertEquals("已上传", text(form.getRootView(), R.id.logo));
        assertTrue(submit.isEnabled());

        click(submit);
        settle();
        assertTrue(form.isFinishing());
        JsonObject stored = Credentials.carrier.get(phone);
        // The stored status is 10, the identity is 22 and credentialId is the phone itself. The ID
        // card's second image is a /files/ URL and the logo is an http URL.
        assertEquals("10", stored.get("status").getAsString());
        assertEquals("22", stored.get("identityType").getAsString());
        assertEquals(phone, stored.get("credentialId").getAsString());
        assertEquals("110101199003071234", stored.getAsJsonObject("idCard").get("no").getAsString());
        assertTrue(stored.getAsJsonObject("idCard").get("imageList").getAsJsonArray().get(1).getAsString().contains("/files/"));
        assertEquals("110101000001", stored.getAsJsonObject("roadTransportLicense").get("no").getAsString());
        assertTrue(stored.get("logo").getAsString().startsWith("http"));
        // the page reloaded on the event
        settle();
        // After the reload the footer has become WaitingCertFragment.
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.cert_footer) instanceof WaitingCertFragment);

        // rejected in review: the edit opens the form with the stored parts
        stored.addProperty("status", "90");
        // stored is the object the store's map holds, so setting status 90 takes effect on the
        // next load, which this event triggers.
        EventBus.getDefault().post(new UpdateCertInfoEvent());
        settle();
        click(page.getView().findViewById(R.id.submit));
        // TestSupport.open builds the form from the page's started intent; its parts come back
        // filled with the stored numbers.
        form = TestSupport.open(page.getActivity(), CarrierCertFormActivity.class);
        assertEquals("110101199003071234", text(part(form, R.id.id_card).getView(), R.id.no));
        assertEquals("110101000001", text(part(form, R.id.road_transport_license).getView(), R.id.no));
    }

    @Test
    public void companyNeedsLegalPersonAndBusinessLicence() throws Exception {
        TestSupport.loginNewPhone();
        CarrierCertFormActivity form = Robolectric.buildActivity(CarrierCertFormActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarrierCertFormActivity.class).putExtra("identity", "20")).setup().get();
        View submit = form.findViewById(R.id.submit);
        ((TextView) form.findViewById(R.id.name)).setText("某某物流有限公司");
        fill(part(form, R.id.id_card), "110101199003071234", R.id.front_side, R.id.back_side);
        // Identity 20 asks for a company. Submit stays disabled after the name and ID card, after
        // the business licence number and after its image, and enables only once the legal
        // person's name is given.
        assertFalse(submit.isEnabled());
        fill(part(form, R.id.business_license), "91110000600037341L");
        assertFalse(submit.isEnabled());
        upload(form, part(form, R.id.business_license).getView().findViewById(R.id.image), "");
        assertFalse(submit.isEnabled());
        ((TextView) form.findViewById(R.id.legal_person_name)).setText("王五");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void statusPicksTheParts() throws Exception {
        String phone = TestSupport.loginNewPhone();
        // The credentials are put straight into the store instead of being submitted, so status
        // and rating can be set freely.
        JsonObject stored = new JsonObject();
        stored.addProperty("identityType", "22");
        stored.addProperty("companyName", "李四");
        stored.addProperty("rating", "4.8");
        stored.addProperty("starLevel", "4");
        stored.addProperty("status", "30");
        Credentials.carrier.put(phone, stored);
        CarrierCertificationFragment page = host(CarrierCertificationFragment.newInstance());
        settle();
        // Status 30 shows 车主已认证 with the rating text, the star level and the company name, and
        // hides the submit button.
        View view = page.getView();
        assertTrue(texts(view).contains("车主已认证"));
        assertEquals("4.8", text(view, R.id.rating));
        // The delta of 0 requires a rating of exactly 4.
        assertEquals(4, ((RatingBar) view.findViewById(R.id.star_level)).getRating(), 0);
        assertTrue(texts(view).contains("李四"));
        assertEquals(View.GONE, view.findViewById(R.id.submit).getVisibility());

        // The same object is changed and the page reloaded by posting the event; status 90 shows
        // 已驳回 and keeps MyRatingFragment in the middle slot.
        stored.addProperty("status", "90");
        EventBus.getDefault().post(new UpdateCertInfoEvent());
        settle();
        view = page.getView();
        assertTrue(texts(view).contains("已驳回"));
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.cert_middle) instanceof MyRatingFragment);

        // Status 20 swaps the middle slot to MyNoRatingFragment and the footer to
        // WaitingCertFragment.
        stored.addProperty("status", "20");
        EventBus.getDefault().post(new UpdateCertInfoEvent());
        settle();
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.cert_middle) instanceof MyNoRatingFragment);
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.cert_footer) instanceof WaitingCertFragment);
    }

    @Test
    public void cargoOwnerCertifies() throws Exception {
        String phone = TestSupport.loginNewPhone();
        // The cargo page is reached through the main screen's tab, so the test also covers the
        // switch into the R.id.page container.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_cargo_cert));
        settle();
        Fragment page = part(main, R.id.page);
        assertTrue(texts(page.getView()).contains(page.getString(R.string.cargo_cert_description1)));
        click(page.getView().findViewById(R.id.submit));
        CargoCertFormActivity form = TestSupport.open(main, CargoCertFormActivity.class);
        ((TextView) form.findViewById(R.id.name)).setText("某某贸易有限公司");
        ((TextView) form.findViewById(R.id.legal_person_name)).setText("赵六");
        fill(part(form, R.id.business_license), "91110000600037341L", R.id.image);
        fill(part(form, R.id.id_card), "110101199003071234", R.id.front_side);
        View submit = form.findViewById(R.id.submit);
        // The business licence is complete but the ID card has only its front side, so submit
        // stays disabled until the back side is uploaded.
        assertFalse(submit.isEnabled());
        upload(form, part(form, R.id.id_card).getView().findViewById(R.id.back_side), "");
        assertTrue(submit.isEnabled());
        // the picked logo (a 1x1 WBMP image) shows
        upload(form, form.findViewById(R.id.frame_logo), "\0\0\1\1\0");
        // The picture is set on form.logo; the submit below stores the logo as an http URL.
        assertNotNull(form.logo.getDrawable());
        click(submit);
        settle();
        assertTrue(form.isFinishing());
        assertTrue(Credentials.cargo.get(phone).get("logo").getAsString().startsWith("http"));

        // the page reloaded on the event
        settle();
        // The reloaded page shows the name, legal person, ID and licence numbers, the 审核中 status
        // and the validity range as text.
        String shown = texts(page.getView());
        assertTrue(shown.contains("某某贸易有限公司") && shown.contains("赵六") && shown.contains("110101199003071234")
                && shown.contains("91110000600037341L") && shown.contains("审核中") && shown.contains("2020年01月01日 至 2030年01月01日"));
        // Editing from the page opens the form again with the stored name and licence number.
        click(page.getView().findViewById(R.id.submit));
        form = TestSupport.open(main, CargoCertFormActivity.class);
        assertEquals("某某贸易有限公司", text(form.getRootView(), R.id.name));
        assertEquals("91110000600037341L", text(part(form, R.id.business_license).getView(), R.id.no));
    }

    @Test
    public void idCardOcrFillsWhatItRecognises() throws Exception {
        TestSupport.loginNewPhone();
        ActivityController<CargoCertFormActivity> screen = Robolectric.buildActivity(CargoCertFormActivity.class).setup();
        CargoCertFormActivity form = screen.get();
        View card = part(form, R.id.id_card).getView();
        // The front-side recognition button stays hidden until a front side is uploaded.
        assertEquals(View.GONE, card.findViewById(R.id.ocrID).getVisibility());
        // The uploaded content is key=value lines, and the assertions expect the ID number from
        // them once recognition answers.
        upload(form, card.findViewById(R.id.front_side), "公民身份号码=110101199003071234\n");
        click(card.findViewById(R.id.ocrID));
        settle();
        assertEquals("110101199003071234", text(card, R.id.no));
        assertEquals("身份证号码识别成功", ShadowToast.getTextOfLatestToast());

        // partial: the expiry is not a date
        upload(form, card.findViewById(R.id.back_side), "签发日期=20150301\n失效日期=长期\n");
        // Only the back-side button is used here: the start date is set, the end date stays empty
        // and a failure toast shows.
        click(card.findViewById(R.id.ocrID_back));
        settle();
        assertEquals("2015年03月01日", text(card, R.id.start_date));
        assertEquals("", text(card, R.id.end_date));
        assertEquals("身份证有效期识别失败", ShadowToast.getTextOfLatestToast());

        // answers that come after the screen is gone still keep the dates
        IDCardFragment idCard = (IDCardFragment) part(form, R.id.id_card);
        // Both recognitions are started without settling, then the screen is paused, stopped and
        // destroyed before settle() delivers their answers.
        upload(form, card.findViewById(R.id.back_side), "签发日期=20160301\n失效日期=20360301\n");
        card.findViewById(R.id.ocrID).performClick();
        card.findViewById(R.id.ocrID_back).performClick();
        screen.pause().stop().destroy();
        settle();
        // The fragment's mCredentials still gets the end date as epoch milliseconds, parsed here
        // the same way for comparison.
        assertEquals(new SimpleDateFormat("yyyyMMdd").parse("20360301").getTime(), idCard.mCredentials.endDate);
    }

    @Test
    public void licencePartsReportTheirCredentials() throws Exception {
        TestSupport.loginNewPhone();
        // Passing null gives an empty vehicle licence: check() is false until the number and both
        // sides are filled, and the part has no ocrID view.
        VehicleLicenseFragment vehicle = host(VehicleLicenseFragment.newInstance(null));
        assertFalse(vehicle.check());
        assertNull(vehicle.getView().findViewById(R.id.ocrID));
        fill(vehicle, "京A12345", R.id.front_side, R.id.back_side);
        assertTrue(vehicle.check());
        // Filling is reported through the Host callback with the number and two http image URLs.
        SimpleCredentials edited = ((Host) vehicle.getActivity()).edited;
        assertEquals("京A12345", edited.no);
        assertTrue(edited.imageList.get(0).startsWith("http") && edited.imageList.get(1).startsWith("http"));

        // The road transport licence has one image slot; once it is filled, check() passes, the
        // slot reads 已上传 and the number reaches the host.
        RoadTransportLicenseFragment road = host(RoadTransportLicenseFragment.newInstance(null));
        assertFalse(road.check());
        fill(road, "110101000001", R.id.image);
        assertTrue(road.check());
        assertEquals("已上传", text(road.getView(), R.id.image));
        assertEquals("110101000001", ((Host) road.getActivity()).edited.no);

        // OtherLicenseFragment is tagged with R.id.driving_license. Its recognition fills the
        // number and end date, shows a success toast and reports the number to the host.
        OtherLicenseFragment driving = host(OtherLicenseFragment.newInstance(R.id.driving_license, null));
        upload(driving.getActivity(), driving.getView().findViewById(R.id.image), "证号=110101199003071234\n有效期限=20200101\n至=20300101\n");
        click(driving.getView().findViewById(R.id.ocr));
        settle();
        assertEquals("110101199003071234", text(driving.getView(), R.id.no));
        assertEquals("2030年01月01日", text(driving.getView(), R.id.end_date));
        assertEquals("驾驶证有效期识别成功", ShadowToast.getTextOfLatestToast());
        assertEquals("110101199003071234", ((Host) driving.getActivity()).edited.no);

        // none: a picture without fields changes nothing and says nothing
        upload(driving.getActivity(), driving.getView().findViewById(R.id.image), "");
        // Counting toasts rather than reading the latest one shows that no toast at all was added.
        int toasts = ShadowToast.shownToastCount();
        click(driving.getView().findViewById(R.id.ocr));
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void cameraPhotoReachesTheForm() throws Exception {
        TestSupport.loginNewPhone();
        CarrierCertFormActivity form = Robolectric.buildActivity(CarrierCertFormActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarrierCertFormActivity.class).putExtra("identity", "22")).setup().get();
        // The first option of the logo's chooser starts CameraActivity, which the test runs from
        // the started intent.
        click(form.findViewById(R.id.logo));
        choose(0);
        Intent start = shadowOf(form).getNextStartedActivity();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        // The button finishes the camera with RESULT_OK and a PATH extra naming the saved file.
        click(camera.findViewById(R.id.btn));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        byte[] jpeg = Files.readAllBytes(new File(result.getStringExtra("PATH")).toPath());
        // The file must begin with the bytes FF D8, the JPEG start-of-image marker.
        assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        // Handing the camera's result back to the form with the same intent makes the form upload
        // the photo; settle() lets the upload answer.
        shadowOf(form).receiveResult(start, Activity.RESULT_OK, result);
        settle();
        assertEquals("已上传", text(form.getRootView(), R.id.logo));
    }
}
