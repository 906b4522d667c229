package smt.radionanet.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import smt.radionanet.option.RecordAudioService;

/**
 * Host stand-in: plays Android's launcher and activity manager for the app under Robolectric, its
 * host here. Not part of the test run; the README's start command runs it. It starts the manifest's
 * launcher activity, runs the main looper in real time, starts each activity and service that the
 * app starts with the Intent it gave (handing results back), and prints each screen's visible texts, toasts
 * and the Intents meant for other apps. The user's taps come from -Dtaps="text,text,...": each,
 * once the screen is still, taps the shown view with that text ("back" presses Back). The run ends
 * when the app has no screen left or after -Dseconds (default 20). -Dpush="title|body|image URL"
 * first hands that push message to the app, as Firebase would, and posted notifications are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeOutputRateShadow.class)
public class AppLauncher {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final Map<Class<?>, ServiceController<?>> services = new HashMap<>();

    @Test
    public void run() throws Exception {
        // The device plays any stream, and the user allows the microphone when asked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The microphone hands over its samples (silence) in real time, at the device's rate.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                try {
                    Thread.sleep(size * 1000L / NativeOutputRateShadow.RATE);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        if (System.getProperty("push") != null) push(System.getProperty("push").split("\\|"));
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        Deque<String> taps = new ArrayDeque<>();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.trim().isEmpty()) taps.add(tap.trim());
        }
        long end = System.currentTimeMillis() + Long.getLong("seconds", 20) * 1000;
        String shown = "";
        int toasts = 0;
        int notifications = 0;
        ShadowNotificationManager notificationManager = shadowOf(app.getSystemService(NotificationManager.class));
        long stillSince = System.currentTimeMillis();
        while (!stack.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (notificationManager.size() > notifications) {
                Notification posted = notificationManager.getAllNotifications().get(notifications++);
                System.out.println("   notification: " + posted.extras.get(Notification.EXTRA_TITLE) + " / "
                        + posted.extras.get(Notification.EXTRA_TEXT) + (posted.extras.get(Notification.EXTRA_PICTURE) != null ? " with picture" : "")
                        + ", opens " + shadowOf(posted.contentIntent).getSavedIntent().getComponent().getShortClassName());
            }
            follow();
            if (stack.isEmpty()) break;
            String screen = stack.peek().get().getClass().getSimpleName() + ": " + texts();
            if (!screen.equals(shown)) {
                System.out.println("== " + screen);
                shown = screen;
                stillSince = System.currentTimeMillis();
            } else if (!taps.isEmpty() && System.currentTimeMillis() - stillSince > 1500 && tap(taps.peek())) {
                taps.poll();
                stillSince = System.currentTimeMillis();
            }
        }
        System.out.println(stack.isEmpty() ? "== the app has no screen left" : "== time is up");
        if (RecordAudioService.filePath != null) {
            File recording = new File(RecordAudioService.filePath);
            System.out.println("== recording " + recording + ": " + recording.length() + " bytes");
        }
    }

    /** Hands a push message ("title|body|image") to the service registered for it, as Firebase would. */
    private void push(String[] data) throws ClassNotFoundException {
        RemoteMessage.Builder message = new RemoteMessage.Builder("app").addData("title", data[0]).addData("body", data[1]);
        if (data.length > 2) message.addData("image", data[2]);
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        Class<? extends FirebaseMessagingService> type = Class.forName(name).asSubclass(FirebaseMessagingService.class);
        Robolectric.buildService(type, event).create().get().onMessageReceived(message.build());
    }

    private void start(Intent intent, int requestCode) throws ClassNotFoundException {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) close();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
        requestCodes.push(requestCode);
    }

    private void close() {
        stack.pop().pause().stop().destroy();
        requestCodes.pop();
    }

    /** Starts what the app started, and closes finished screens, handing their result back. */
    private void follow() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            services.put(type, Robolectric.buildService(type, intent).create().startCommand(0, 1));
            System.out.println("   service started: " + type.getSimpleName());
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<?> service = services.remove(Class.forName(intent.getComponent().getClassName()));
            if (service != null) {
                service.destroy();
                System.out.println("   service stopped: " + intent.getComponent().getShortClassName());
            }
        }
        IntentForResult started;
        while (!stack.isEmpty() && (started = shadowOf(stack.peek().get()).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            if (started.intent.getComponent() != null
                    && app.getPackageName().equals(started.intent.getComponent().getPackageName())) {
                start(started.intent, started.requestCode);
            } else {
                System.out.println("   for another app: " + started.intent);
            }
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            Activity done = stack.peek().get();
            int requestCode = requestCodes.peek();
            close();
            if (!stack.isEmpty()) {
                if (requestCode >= 0) {
                    shadowOf(stack.peek().get()).callOnActivityResult(requestCode,
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                stack.peek().restart().resume();
            }
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(stack.peek().get().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private String texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) collect(root, texts, null);
        return String.join(" | ", texts);
    }

    /** Gathers the shown texts (an image's description in brackets), or finds the view showing one. */
    private View collect(View view, List<String> texts, String wanted) {
        if (!view.isShown()) return null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString()
                : view.getContentDescription() != null ? "[" + view.getContentDescription() + "]" : "";
        if (!text.isEmpty()) {
            if (texts != null) texts.add(text);
            if (text.equals(wanted) || text.equals("[" + wanted + "]")) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = collect(((ViewGroup) view).getChildAt(i), texts, wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown view with that text; false while none shows it. */
    private boolean tap(String wanted) {
        if (wanted.equals("back")) {
            System.out.println("-> back");
            stack.peek().get().onBackPressed();
            return true;
        }
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = collect(roots.get(i), null, wanted);
            // A row's text sits inside the row that takes the tap.
            while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view != null) {
                System.out.println("-> tap " + wanted);
                view.performClick();
                return true;
            }
        }
        return false;
    }
}
