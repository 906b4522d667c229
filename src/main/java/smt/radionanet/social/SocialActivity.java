/*
 * Shows a screen of social links built from a MenuRight passed in the launching intent under
 * "social_data". onCreate binds the views and, when the extra is present, setData applies the
 * colors, the HTML description and the logo. It also fills each link's text, hides the card of
 * every empty link and keeps each non-empty link in a URL field. onViewClicked reads those fields:
 * most cards open their link with ACTION_VIEW, some first trying a specific app package, the email
 * card sends ACTION_SENDTO, and the share card sends a fixed text.
 */
package smt.radionanet.social;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import smt.radionanet.R;
import smt.radionanet.basic.BaseActivity;
import smt.radionanet.no_internet_popup.NoInternetPopup;
import smt.radionanet.station.model.MenuRight;

public class SocialActivity extends BaseActivity implements NoInternetPopup.NoInternetConnectionPopupListener {


    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.textViewDesc)
    TextView textViewDesc;
    @BindView(R.id.textFacebook)
    TextView textFacebook;
    @BindView(R.id.cardFacebook)
    CardView cardFacebook;
    @BindView(R.id.textInsta)
    TextView textInsta;
    @BindView(R.id.cardInsta)
    CardView cardInsta;
    @BindView(R.id.textTwitter)
    TextView textTwitter;
    @BindView(R.id.cardTwitter)
    CardView cardTwitter;
    @BindView(R.id.textYouTube)
    TextView textYouTube;
    @BindView(R.id.cardYouTube)
    CardView cardYouTube;
    @BindView(R.id.textWhatsapp)
    TextView textWhatsapp;
    @BindView(R.id.cardWhatsapp)
    CardView cardWhatsapp;
    @BindView(R.id.textEmail)
    TextView textEmail;
    @BindView(R.id.cardEmail)
    CardView cardEmail;
    @BindView(R.id.wholeLayout)
    RelativeLayout wholeLayout;
    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.cardShare)
    CardView cardShare;
    @BindView(R.id.textshare)
    TextView textshare;

    /**
     * These stay "" for hidden cards, and also when setData stops early on an exception;
     * onViewClicked tests them with isEmpty, so a click then does nothing.
     */
    private String facebookURL = "";
    private String instagramURL = "";
    private String twitterURL = "";
    private String youtubeURL = "";
    private String whatsappURL = "";
    private String emailURL = "";
    private MenuRight socialModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        ButterKnife.bind(this);

        try {
            Intent intent = getIntent();
            // A missing extra gives null and the layout keeps its defaults; an extra of another
            // type throws ClassCastException, which is caught below.
            socialModel = (MenuRight) intent.getSerializableExtra("social_data");
            if (socialModel != null) {
                setData();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void setData() {
        // Colors may come without a leading '#', so one is added: "FF0000" becomes "#FF0000",
        // which Color.parseColor accepts.
        String bgColor = "", txtColor = "";
        try {
            bgColor = socialModel.getBgColor();
            txtColor = socialModel.getTextColor();

            if (!bgColor.startsWith("#")) {
                bgColor = "#" + bgColor;
            }

            if (!txtColor.startsWith("#")) {
                txtColor = "#" + txtColor;
            }

            // A separate try means a bad background color does not skip the rest of setData.
            try {
                // parseColor takes "#RRGGBB" or "#AARRGGBB"; an 8-character value such as
                // "#1234567" is cut to "#123456".
                if (bgColor.length() == 8) {
                    bgColor = removeLastChar(bgColor);
                }
                wholeLayout.setBackgroundColor(Color.parseColor(bgColor));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A text color that cannot be parsed throws here, and the outer catch then skips
            // everything below, including hiding the empty cards.
            textViewDesc.setTextColor(Color.parseColor(txtColor));
            textViewDesc.setText(Html.fromHtml(socialModel.getTextHtml()));
            // LinkMovementMethod makes the links in the rendered HTML respond to taps.
            textViewDesc.setMovementMethod(LinkMovementMethod.getInstance());

            // Glide loads the logo asynchronously, tied to this activity's lifecycle.
            Glide.with(this)
                    .load(socialModel.getLogo())
                    .into(imageView);

            textFacebook.setTextColor(Color.parseColor(txtColor));
            textInsta.setTextColor(Color.parseColor(txtColor));
            textTwitter.setTextColor(Color.parseColor(txtColor));
            textYouTube.setTextColor(Color.parseColor(txtColor));
            textWhatsapp.setTextColor(Color.parseColor(txtColor));
            textEmail.setTextColor(Color.parseColor(txtColor));
            textshare.setTextColor(Color.parseColor(txtColor));

            textFacebook.setText(socialModel.getSocial().getFacebook());
            textInsta.setText(socialModel.getSocial().getInstagram());
            textTwitter.setText(socialModel.getSocial().getTwitter());
            textYouTube.setText(socialModel.getSocial().getYoutube());
            textWhatsapp.setText(socialModel.getSocial().getWhatsapp());
            textEmail.setText(socialModel.getSocial().getEMail());

            // isEmpty is true for both null and "", so either one hides the card and leaves its
            // URL field empty.
            if (TextUtils.isEmpty(socialModel.getSocial().getFacebook())) {
                cardFacebook.setVisibility(View.GONE);
            } else {
                facebookURL = socialModel.getSocial().getFacebook();
            }
            if (TextUtils.isEmpty(socialModel.getSocial().getInstagram())) {
                cardInsta.setVisibility(View.GONE);
            } else {
                instagramURL = socialModel.getSocial().getInstagram();
            }
            if (TextUtils.isEmpty(socialModel.getSocial().getTwitter())) {
                cardTwitter.setVisibility(View.GONE);
            } else {
                twitterURL = socialModel.getSocial().getTwitter();
            }
            if (TextUtils.isEmpty(socialModel.getSocial().getYoutube())) {
                cardYouTube.setVisibility(View.GONE);
            } else {
                youtubeURL = socialModel.getSocial().getYoutube();
            }
            if (TextUtils.isEmpty(socialModel.getSocial().getWhatsapp())) {
                cardWhatsapp.setVisibility(View.GONE);
            } else {
                whatsappURL = socialModel.getSocial().getWhatsapp();
            }
            if (TextUtils.isEmpty(socialModel.getSocial().getEMail())) {
                cardEmail.setVisibility(View.GONE);
            } else {
                emailURL = socialModel.getSocial().getEMail();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private String removeLastChar(String s) {
        // Gives null for null or empty input; setData calls it only on 8-character strings.
        return (s == null || s.length() == 0) ? null : (s.substring(0, s.length() - 1));
    }

    @Override
    public void onNoConnectionOkClicked() {
        // Tapping OK on the no-connection popup leaves the screen.
        onBackPressed();
    }

    /**
     * A single handler serves every clickable view and picks the action by view id; the listeners
     * are attached in SocialActivity_ViewBinding.
     */
    @OnClick({R.id.btnClose, R.id.cardFacebook, R.id.cardInsta, R.id.cardTwitter, R.id.cardYouTube, R.id.cardShare, R.id.cardWhatsapp, R.id.cardEmail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.cardFacebook:
                if (!TextUtils.isEmpty(facebookURL)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(openFacebook(facebookURL)));
                    startActivity(intent);

                }
                break;
            case R.id.cardInsta:
                if (!TextUtils.isEmpty(instagramURL)) {
                    Uri webpage = Uri.parse(instagramURL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    // Limiting the intent to one package makes startActivity throw
                    // ActivityNotFoundException when that app is missing, and the catch then opens
                    // the same URL with any handler.
                    intent.setPackage("com.instagram.android");

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(instagramURL)));
                    }
                }
                break;
            case R.id.cardTwitter:
                if (!TextUtils.isEmpty(twitterURL)) {

                    Intent intent = null;
                    try {
                        // get the Twitter app if possible
                        this.getPackageManager().getPackageInfo("com.twitter.android", 0);
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterURL));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } catch (Exception e) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterURL));
                    }
                    startActivity(intent);
                }
                break;
            case R.id.cardYouTube:
                if (!TextUtils.isEmpty(youtubeURL)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // This works like the Instagram card: it tries the package first and falls
                        // back to any handler.
                        intent.setPackage("com.google.android.youtube");
                        intent.setData(Uri.parse(youtubeURL));
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(youtubeURL));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.cardWhatsapp:
                if (!TextUtils.isEmpty(whatsappURL)) {
                    openWhatsApp(whatsappURL);
                }
                break;
            case R.id.cardEmail:
                if (!TextUtils.isEmpty(emailURL)) {
                    try {
                        openEmail(emailURL);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.cardShare:
                try {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    // ACTION_SEND with plain text lets the user pick which app shares the store
                    // link.
                    String body = "Hey check out my app at: https://play.google.com/store/apps/details?id=smt.radionanet";

                    share.putExtra(Intent.EXTRA_TEXT, body);
                    share.setType("text/plain");
                    startActivity(share);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    private String openFacebook(String url) {
        try {
            // split drops trailing empty strings, so lastKey is the last non-empty path segment,
            // e.g. "a/b/page" gives "page".
            String[] arr = url.split("/");
            String lastKey = arr[arr.length - 1];

            //create the final URL based on the found version and id
            String result = url; //Based off default format
            PackageManager packageManager = getPackageManager();
            try {
                int facebookOldVersion = 3002850;
                PackageInfo info = packageManager.getPackageInfo("com.facebook.katana", 0);
                //newer versions of the app can handle the native URL found while older versions require one constructed
                result = (info.versionCode >= facebookOldVersion) ? "fb://facewebmodal/f?href=" + url : "fb://page/" + lastKey;
            } catch (PackageManager.NameNotFoundException e) {
            }
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only when the outer try throws.
        return url;
    }

    private void openWhatsApp(String link) {
        try {
            // Both paths open the same link; a missing package only adds a logged stack trace.
            getPackageManager()
                    .getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(link));
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(link)));
        }
    }

    private void openEmail(String url) {
        String subject = "";

        String body = "";

        // With an empty subject and body this appends "?subject=&body=" to the stored value, which
        // must already be a URI that ACTION_SENDTO can handle.
        String mailTo = url + "?subject=" + Uri.encode(subject) +
                "&body=" + Uri.encode(body);

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(mailTo));


        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app handles ACTION_SENDTO for that URI.
            Toast.makeText(SocialActivity.this, "Email app not installed in your phone", Toast.LENGTH_SHORT).show();

        }

    }
}
