/*
 * Checks that SocialActivity renders the MenuRight it gets under "social_data". That means the
 * background and text colours parsed from hex, the description, and one card per social link,
 * hidden when the link is empty. It also checks that each card, share and close start the expected
 * Intent or finish. One test takes the MenuRight from the shared station fixture; the other builds
 * one with Gson so every link is set and the background colour has an odd length.
 */
package smt.radionanet.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import smt.radionanet.ScreenTestBase;
import smt.radionanet.station.model.MenuRight;

public class SocialActivityTest extends ScreenTestBase {

    private SocialActivity open(MenuRight menuRight) {
        Intent intent = new Intent(app, SocialActivity.class).putExtra("social_data", menuRight);
        return Robolectric.buildActivity(SocialActivity.class, intent).setup().get();
    }

    @Test
    public void showsColoursDescriptionAndHidesCardsOfEmptyLinks() {
        // The fixture for "One" is expected to give background 1A2B3C, white text, "One radio", a
        // Facebook link and an email link, with the other four links empty.
        SocialActivity activity = open(station("One").getMenuRight());
        assertEquals(0xFF1A2B3C, ((ColorDrawable) activity.wholeLayout.getBackground()).getColor());
        assertEquals("One radio", activity.textViewDesc.getText().toString());
        assertEquals(0xFFFFFFFF, activity.textViewDesc.getCurrentTextColor());
        assertEquals("https://fb.example/One", activity.textFacebook.getText().toString());
        assertEquals(View.VISIBLE, activity.cardFacebook.getVisibility());
        assertEquals(View.VISIBLE, activity.cardEmail.getVisibility());
        for (View hidden : new View[]{activity.cardInsta, activity.cardTwitter, activity.cardYouTube, activity.cardWhatsapp}) {
            assertEquals(View.GONE, hidden.getVisibility());
        }
    }

    @Test
    public void cardsOpenTheirLinksShareSendsTextAndSevenDigitColourIsCut() {
        // bg_color has seven hex digits. The colour assertion shows only the first six are used
        // and alpha is made opaque: "1A2B3C4" becomes 0xFF1A2B3C.
        MenuRight menuRight = new Gson().fromJson("{\"bg_color\":\"1A2B3C4\",\"text_color\":\"FFFFFF\",\"text_html\":\"x\","
                + "\"social\":{\"facebook\":\"https://fb.example/p\",\"instagram\":\"https://ig.example/p\",\"twitter\":\"https://tw.example/p\","
                + "\"youtube\":\"https://yt.example/p\",\"whatsapp\":\"https://wa.example/1\",\"email\":\"mailto:a@b.example\"}}", MenuRight.class);
        SocialActivity activity = open(menuRight);
        assertEquals(0xFF1A2B3C, ((ColorDrawable) activity.wholeLayout.getBackground()).getColor());

        assertOpens(activity.cardFacebook, Intent.ACTION_VIEW, "https://fb.example/p");
        assertOpens(activity.cardInsta, Intent.ACTION_VIEW, "https://ig.example/p");
        assertOpens(activity.cardTwitter, Intent.ACTION_VIEW, "https://tw.example/p");
        assertOpens(activity.cardYouTube, Intent.ACTION_VIEW, "https://yt.example/p");
        assertOpens(activity.cardWhatsapp, Intent.ACTION_VIEW, "https://wa.example/1");
        // Email uses ACTION_SENDTO, and the link gains an empty subject and body query.
        assertOpens(activity.cardEmail, Intent.ACTION_SENDTO, "mailto:a@b.example?subject=&body=");

        click(activity.cardShare);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is checked only for containing the app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=smt.radionanet"));

        click(activity.btnClose);
        assertTrue(activity.isFinishing());
    }

    /**
     * Each click's Intent is taken off the shadow's queue here, so consecutive calls check only
     * their own card.
     */
    private void assertOpens(View card, String action, String link) {
        click(card);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(action, opened.getAction());
        assertEquals(link, opened.getDataString());
    }
}
