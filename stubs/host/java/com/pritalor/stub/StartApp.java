package com.pritalor.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pritalor.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): Robolectric stands in for the phone. It starts the stand-in server,
 * points the app at it and starts the launcher activity (or -Dstart.activity, as the member
 * -Dstart.member, with the string extras -Dstart.extras=k=v,k=v), then prints the screen's visible
 * text and writes a PNG of it (-Dscreen.png, default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIn.reset();
        System.out.println("Stand-in server at " + StandIn.server().baseUrl());
        String member = System.getProperty("start.member", "");
        if (!member.isEmpty()) {
            StandIn.login(member);
        }
        Intent intent = new Intent();
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Class<? extends Activity> screen = Class.forName(System.getProperty("start.activity",
                "com.pritalor.Activity.LoginActivity")).asSubclass(Activity.class);
        intent.setClassName("com.pritalor", screen.getName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        StandIn.settle();
        // Robolectric's main looper runs posted work only when the code drives it, so this call
        // advances its fake clock by three seconds and runs whatever falls due then, where a phone
        // would run that work as real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StandIn.settle();

        System.out.println("----- " + screen.getSimpleName() + " -----");
        System.out.println(StandIn.text(activity));

        View decor = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1440;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String png = System.getProperty("screen.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }
}
