/*
 * Wires up a shared toolbar on a host activity: the back button, ads button, message icon and a
 * settings menu with music and sound toggles. Toggle states are stored in Preferences under
 * "music_game" and "audio_game", and SetMusic syncs the icons back from them. Its dialogs (exit,
 * message, ads) all follow one pattern: the panel starts invisible, ShowMenu zooms it in, and
 * HideMenu zooms it out before handing the dialog to a delayed runnable. The static run* methods
 * let outside code reach the private show, hide and animation helpers. Although it extends
 * AppCompatActivity, every view, resource, dialog and Glide load comes from the activity passed to
 * the constructor.
 */
package com.privemex.humphum.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.privemex.humphum.App;
import com.privemex.humphum.R;
import com.privemex.humphum.activity.BonusWheel;
import com.privemex.humphum.activity.Game;
import com.privemex.humphum.activity.Profile;
import com.privemex.humphum.activity.Shop;
import com.privemex.humphum.activity.Top;
import com.joooonho.SelectableRoundedImageView;

import app.dispatch.ActivityFinishRunnable;
import app.dispatch.DispatchRunnable;
import app.dispatch.GameTimerRunnable;
import app.dispatch.LevelOrHideUpRunnable;
import app.dispatch.SplashFinishRunnable;
import app.dispatch.UiActionRunnable;

import api.ApiService;
import api.GameClient;

import app.game.ActionRunnable;
import app.game.Preferences;
import app.game.SoundManager;
import app.game.TaskRunnable;

public class Tollbar extends AppCompatActivity {

    /**
     * Host activity whose layout supplies every view here; it is also the context for dialogs,
     * Glide and starting the browser intent.
     */
    public Activity act;
    public RelativeLayout re_toolbar;
    public TextView txt_scour;
    public ImageView img_message;
    public Preferences prefs;
    public SoundManager audioManager;

    public SelectableRoundedImageView img_ads;
    public RelativeLayout re_ads;
    public ImageView img_back;
    /**
     * Must be set by the caller to "Main", "Wheel", "Game", "Profile", "Shop" or "Top". With the
     * default empty value, a back click only plays the sound.
     */
    public String name_activity = "";

    /**
     * All lookups go through the host's content view, so that view must already be set and must
     * contain every id used here. A missing id leaves a null field, and the setOnClickListener
     * calls that follow then throw. The toolbar itself starts INVISIBLE.
     */
    public Tollbar(Activity activity) {
        act = activity;
        re_toolbar = activity.findViewById(R.id.re_toolbar);
        re_toolbar.setVisibility(View.INVISIBLE);
        txt_scour = activity.findViewById(R.id.txt_scour);
        img_message = activity.findViewById(R.id.img_message);
        prefs = new Preferences();
        audioManager = new SoundManager(activity);

        img_ads = activity.findViewById(R.id.img_ads);
        re_ads = activity.findViewById(R.id.re_ads);
        re_ads.setOnClickListener(v -> {
            audioManager.playSpinSound();
            DialogAds();
        });

        img_back = activity.findViewById(R.id.img_back);
        img_back.setOnClickListener(v -> {
            audioManager.playSpinSound();

            // The cast in each branch assumes name_activity matches the host's real class; a
            // mismatch throws ClassCastException on click.
            if (name_activity.equals("Main")) {
                DialogExit();
            } else if (name_activity.equals("Wheel")) {
                ((BonusWheel) activity).AnimationOut();
                // Waits 300 ms before the finishing runnable so the host's exit animation can play
                // first; the Profile, Shop and Top branches use the same delay.
                new Handler().postDelayed(new SplashFinishRunnable(activity, 1), 300);
            } else if (name_activity.equals("Game")) {
                ((Game) activity).ShowDialogExit();
            } else if (name_activity.equals("Profile")) {
                ((Profile) activity).AnimationOut();
                new Handler().postDelayed(activity::finish, 300);
            } else if (name_activity.equals("Shop")) {
                ((Shop) activity).AnimationOut();
                new Handler().postDelayed(new ActivityFinishRunnable(activity, 1), 300);
            } else if (name_activity.equals("Top")) {
                ((Top) activity).AnimationOut();
                new Handler().postDelayed(activity::finish, 300);
            }
        });

        // Only valid when the host is a Game activity, since the click casts the host to Game.
        img_message.setOnClickListener(v -> {
            audioManager.playSpinSound();
            ((Game) activity).DialogChat();
        });

        // re_menu and the three icon fields are declared further down but assigned here.
        re_menu = act.findViewById(R.id.re_menu);
        img_music = act.findViewById(R.id.img_music);
        img_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioManager.playSpinSound();

                // A missing "music_game" key counts as on. Each click flips the stored flag, and
                // commit() writes it synchronously before the player is touched.
                if (prefs.prefs.getBoolean("music_game", true)) {
                    img_music.setImageResource(R.drawable.music_of);
                    prefs.editor.putBoolean("music_game", false);
                    prefs.editor.commit();
                    // The static player may not exist yet, so it is only stopped when non-null.
                    MediaPlayer musicPlayer = SoundManager.musicPlayer;
                    if (musicPlayer != null) {
                        musicPlayer.stop();
                    }
                } else {
                    img_music.setImageResource(R.drawable.music_on);
                    prefs.editor.putBoolean("music_game", true);
                    prefs.editor.commit();
                    // Turning music back on restarts playback through SoundManager after a 300 ms
                    // delay.
                    new Handler().postDelayed(audioManager::playMusic, 300);
                }
            }
        });

        img_audio = act.findViewById(R.id.img_audio);
        img_audio.setOnClickListener(v -> {
            audioManager.playSpinSound();

            // Flips the "audio_game" flag and swaps the icon; nothing here stops or starts a
            // sound.
            if (prefs.isAudioEnabled()) {
                img_audio.setImageResource(R.drawable.audio_of);
                prefs.editor.putBoolean("audio_game", false);
                prefs.editor.commit();
            } else {
                img_audio.setImageResource(R.drawable.audio_on);
                prefs.editor.putBoolean("audio_game", true);
                prefs.editor.commit();
            }
        });

        img_seting = act.findViewById(R.id.img_seting);
        img_seting.setOnClickListener(v -> {
            audioManager.playSpinSound();

            // Toggles the settings menu. Passing null as re_up means only re_menu is animated.
            if (re_menu.getVisibility() == View.VISIBLE) {
                AnimationOut(re_menu, null);
            } else {
                // AnimationIn also refreshes the coin text before showing the menu.
                AnimationIn(re_menu, null);
            }
        });
    }

    // Static entry points to the private animation helpers
    public static void runShowMenuLayout(RelativeLayout relativeLayout) {
        showMenuLayout(relativeLayout);
    }

    public static void runAnimateLayoutsIn(RelativeLayout re_down, RelativeLayout re_up) {
        animateLayoutsIn(re_down, re_up);
    }

    public static void runHideUpLayout(RelativeLayout relativeLayout) {
        hideUpLayout(relativeLayout);
    }

    public static void runDismissDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void runStartAdsIconAnim(Tollbar tollbar) {
        tollbar.startAdsIconAnim();
    }

    public static void runHideDownLayout(RelativeLayout relativeLayout) {
        hideDownLayout(relativeLayout);
    }

    public static void runPulseImage(Tollbar tollbar, ImageView img) {
        tollbar.pulseImage(img);
    }

    /**
     * The pivot is the view's centre, taken from its size at call time. For example, a 120x80 view
     * gives a pivot of (60, 40); before layout both sizes are 0, so the pivot is (0, 0).
     * RubberBand starts after 3000 ms, and AdsAnimEndCallback then restarts it with a further 3000
     * ms start delay.
     */
    private void startAdsIconAnim() {
        float viewWidth = re_ads.getWidth();
        float viewHeight = re_ads.getHeight();
        float centerX = viewWidth / 2;
        float centerY = viewHeight / 2;
        YoYo.with(Techniques.RubberBand)
                .delay(3000)
                .repeat(0)
                .pivot(centerX, centerY)
                .onEnd(new AdsAnimEndCallback())
                .playOn(re_ads);
    }

    /**
     * Same centre-pivot rule as startAdsIconAnim, but it waits 5000 ms, asks YoYo for one repeat,
     * and restarts via ImageAnimEndCallback with a 5000 ms start delay.
     */
    private void pulseImage(ImageView img) {
        float viewWidth = img.getWidth();
        float viewHeight = img.getHeight();
        float centerX = viewWidth / 2;
        float centerY = viewHeight / 2;
        YoYo.with(Techniques.RubberBand)
                .delay(5000)
                .repeat(1)
                .pivot(centerX, centerY)
                .onEnd(new ImageAnimEndCallback())
                .playOn(img);
    }

    /**
     * Either argument may be null to skip that view. Both are handled 400 ms later, so the pivot
     * for re_ads is measured when the posted lambda runs rather than at call time.
     */
    public void SetAnim(ImageView img_message, RelativeLayout re_ads) {
        if (img_message != null) {
            new Handler().postDelayed(new DispatchRunnable(1, this, img_message), 400);
        }

        if (re_ads != null) {
            new Handler().postDelayed(() -> {
                float viewWidth = re_ads.getWidth();
                float viewHeight = re_ads.getHeight();
                float centerX = viewWidth / 2;
                float centerY = viewHeight / 2;
                YoYo.with(Techniques.Tada)
                        .delay(5000)
                        .repeat(0)
                        .pivot(centerX, centerY)
                        .onEnd(new LayoutAnimEndCallback())
                        .playOn(re_ads);
            }, 400);
        }
    }

    public void ShowAdsIcon() {
        // Runs only when activeAds is exactly 1 and the message icon is INVISIBLE.
        if (App.activeAds == 1) {
            if (img_message.getVisibility() == View.INVISIBLE) {
                // Loads the remote icon into img_ads; DiskCacheStrategy.RESOURCE keeps the decoded
                // image in Glide's disk cache.
                Glide.with(act)
                        .load(App.iconAds)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(img_ads);

                re_ads.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new GameTimerRunnable(3, this), 400);
            }
        }
    }

    public void SetCoin() {
        // Shows the stored coin count as a plain decimal string.
        txt_scour.setText(String.valueOf(prefs.getCoins()));
    }

    /**
     * The dialog is not cancelable, so back presses and outside touches do nothing; only No or Yes
     * closes it.
     */
    public void DialogExit() {
        Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout re_up = dialog.findViewById(R.id.re_up);
        // Kept hidden until ShowMenu zooms it in, so the panel does not flash fully drawn before
        // the animation.
        re_up.setVisibility(View.INVISIBLE);

        TextView txt_no = dialog.findViewById(R.id.txt_no);
        txt_no.setOnClickListener(v -> {
            audioManager.playSpinSound();
            HideMenu(re_up, dialog);
        });

        TextView txt_yes = dialog.findViewById(R.id.txt_yes);
        txt_yes.setOnClickListener(v -> {
            audioManager.playSpinSound();
            // Yes dismisses the dialog first, then finishes the host activity.
            dialog.dismiss();
            act.finish();
        });

        ShowMenu(re_up);
        // Stretches the dialog to the full screen width with wrapped height. This is done after
        // setContentView and before show().
        int width = act.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public RelativeLayout re_menu;
    public ImageView img_music, img_audio, img_seting;

    /**
     * The constructor never sets these icons, so call this afterwards to match them with the
     * stored flags. A missing "music_game" key shows music as on.
     */
    public void SetMusic() {
        if (prefs.isAudioEnabled()) {
            img_audio.setImageResource(R.drawable.audio_on);
        } else {
            img_audio.setImageResource(R.drawable.audio_of);
        }

        if (prefs.prefs.getBoolean("music_game", true)) {
            img_music.setImageResource(R.drawable.music_on);
        } else {
            img_music.setImageResource(R.drawable.music_of);
        }
    }

    /**
     * Animates the settings menu out only while it is VISIBLE; calls made while it is already
     * hidden do nothing.
     */
    public void HidenSetting() {
        if (re_menu.getVisibility() == View.VISIBLE) {
            AnimationOut(re_menu, null);
        }
    }

    /**
     * Builds the same kind of dialog as DialogExit, but with a single close button and str as its
     * message.
     */
    public void ShowDialog(String str) {
        Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout re_up = dialog.findViewById(R.id.re_up);
        re_up.setVisibility(View.INVISIBLE);

        TextView txt_close = dialog.findViewById(R.id.txt_close);
        txt_close.setOnClickListener(v -> {
            audioManager.playSpinSound();
            HideMenu(re_up, dialog);
        });

        TextView txt_toast = dialog.findViewById(R.id.txt_toast);
        txt_toast.setText(str);

        ShowMenu(re_up);
        int width = act.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void ShowMenu(RelativeLayout re_up) {
        // The 100 ms post means the zoom-in runs after the caller's later dialog.show() in the
        // same method, not before the window exists.
        new Handler().postDelayed(() -> runShowMenuLayout(re_up), 100);
    }

    /**
     * Makes the layout visible before ZoomIn so the 300 ms animation can be seen.
     */
    private static void showMenuLayout(RelativeLayout relativeLayout) {
        relativeLayout.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.ZoomIn)
                .duration(300)
                .repeat(0)
                .playOn(relativeLayout);
    }

    /**
     * Updates the coin text at once, then passes both layouts, either of which may be null, to
     * ActionRunnable after 100 ms.
     */
    public void AnimationIn(RelativeLayout re_down, RelativeLayout re_up) {
        SetCoin();
        new Handler().postDelayed(new ActionRunnable(0, re_down, re_up), 100);
    }

    /**
     * Each non-null layout slides out over 300 ms: re_down upward, re_up downward. Its follow-up
     * runnable is posted with the same 300 ms, so it runs once the slide ends.
     */
    public void AnimationOut(RelativeLayout re_down, RelativeLayout re_up) {
        if (re_down != null) {
            YoYo.with(Techniques.SlideOutUp)
                    .duration(300)
                    .repeat(0)
                    .playOn(re_down);

            new Handler().postDelayed(new LevelOrHideUpRunnable(2, re_down), 300);
        }

        if (re_up != null) {
            YoYo.with(Techniques.SlideOutDown)
                    .duration(300)
                    .repeat(0)
                    .playOn(re_up);

            new Handler().postDelayed(new UiActionRunnable(2, re_up), 300);
        }
    }

    /**
     * Each non-null layout is made visible before its 500 ms slide. Otherwise the slide would run
     * on a view that cannot be seen.
     */
    private static void animateLayoutsIn(RelativeLayout re_down, RelativeLayout re_up) {
        if (re_down != null) {
            re_down.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInDown)
                    .duration(500)
                    .repeat(0)
                    .playOn(re_down);
        }

        if (re_up != null) {
            re_up.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInUp)
                    .duration(500)
                    .repeat(0)
                    .playOn(re_up);
        }
    }

    /**
     * The dialog is handed to TaskRunnable 300 ms later, matching the ZoomOut duration, so the
     * panel can finish shrinking first.
     */
    public void HideMenu(RelativeLayout re_up, Dialog dialog) {
        YoYo.with(Techniques.ZoomOut)
                .duration(300)
                .repeat(0)
                .playOn(re_up);

        new Handler().postDelayed(new TaskRunnable(0, dialog), 300);
    }

    private static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * INVISIBLE rather than GONE, so the layout keeps its space and nearby views do not shift;
     * hideUpLayout behaves the same way.
     */
    private static void hideDownLayout(RelativeLayout relativeLayout) {
        relativeLayout.setVisibility(View.INVISIBLE);
    }

    private static void hideUpLayout(RelativeLayout relativeLayout) {
        relativeLayout.setVisibility(View.INVISIBLE);
    }

    public String convertToEnglishDigits(String persianNumber) {
        return persianNumber.replace("\u06f1", "1")
                .replace("\u06f2", "2")
                .replace("\u06f3", "3")
                .replace("\u06f4", "4")
                .replace("\u06f5", "5")
                .replace("\u06f6", "6")
                .replace("\u06f7", "7")
                .replace("\u06f8", "8")
                .replace("\u06f9", "9")
                .replace("\u06f0", "0");
    }

    /**
     * Returns TRUE as soon as s contains any entry of the comma-separated list, otherwise FALSE.
     * Two entries are two-character sequences that must appear together to match. An empty s gives
     * FALSE, and a null s throws.
     */
    public Boolean CheckPass(String s) {
        String[] ab = "\u0627,\u0628,\u067e,\u062a,\u062b,\u062c,\u0686,\u062d,\u062e,\u062f,\u0630,\u0631,\u0632,\u0698,\u0633,\u0634,\u0635,\u0636,\u0637,\u0638,\u0639,\u063a,\u0641,\u0642,\u06a9,\u06af,\u0644,\u0645,\u0646,\u0648,\u0647,\u06cc,\u0621,\u0622,\u0627\u064b,\u0647\u0654,\u0629".split(",");
        for (int no = 0; no < ab.length; no++) {
            if (s.contains(ab[no])) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Fills the dialog from the ad fields stored on App: title, picture, link label, URL and
     * description. It reports the view (type 10) while building, before show() is called.
     */
    public void DialogAds() {
        Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ads);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout re_up = dialog.findViewById(R.id.re_up);
        re_up.setVisibility(View.INVISIBLE);

        TextView txt_title = dialog.findViewById(R.id.txt_title);
        txt_title.setText(App.titleAds);
        SelectableRoundedImageView img_pic = dialog.findViewById(R.id.img_pic);
        Glide.with(act)
                .load(App.picAds)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(img_pic);

        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(v -> {
            audioManager.playSpinSound();
            HideMenu(re_up, dialog);
        });

        TextView txt_ads = dialog.findViewById(R.id.txt_ads);
        // An empty btnAds hides the link text completely.
        if (App.btnAds.equals("")) {
            txt_ads.setVisibility(View.GONE);
        } else {
            txt_ads.setText(App.btnAds);
        }

        // Opens App.urlAds with ACTION_VIEW, then reports the click as type 11. If no app can
        // handle the intent, startActivity throws and the report is never sent.
        txt_ads.setOnClickListener(v -> {
            audioManager.playSpinSound();

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(App.urlAds));
            act.startActivity(browserIntent);

            UpdateAds(11);
        });

        TextView txt_desc = dialog.findViewById(R.id.txt_desc);
        txt_desc.setText(App.descAds);

        ShowMenu(re_up);
        UpdateAds(10);
        int width = act.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void UpdateAds(int ads_type) {
        // 10 is sent when the ads dialog is shown, 11 when its link is opened
        ApiService service = GameClient.getInstance().create(ApiService.class);
        // Sends the stored "user_id", or an empty string if none is saved. enqueue runs the
        // request asynchronously, and AdsUpdateCallback discards the result.
        service.updateAds(ads_type, prefs.prefs.getString("user_id", ""))
                .enqueue(new AdsUpdateCallback());
    }
}
