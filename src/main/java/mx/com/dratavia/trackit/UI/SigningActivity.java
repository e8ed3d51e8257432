/*
 * Captures a finger-drawn signature. SignatureView gathers touch points into one Path and redraws
 * it on each event. The button renders whatever the firma view currently shows into a bitmap,
 * writes it as a PNG and finishes with the file's absolute path as the result. If the write fails,
 * the error is logged and the activity stays open without setting a result.
 */
package mx.com.dratavia.trackit.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import mx.com.dratavia.trackit.R;

/**
 * The user signs with a finger; the button saves the drawing as a PNG in the app's storage and
 * returns its path under IMAGE_PATH. Back returns no result.
 */
public class SigningActivity extends AppCompatActivity {
    /**
     * Result extra key; ChecklistActivityTest reads the saved path back under it.
     */
    public static String IMAGE_PATH = "ImagePath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signing);
        final View firma = findViewById(R.id.firma);
        findViewById(R.id.btn_firmar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveSignature(firma);
            }
        });
    }

    private void SaveSignature(View firma) {
        // The bitmap takes the laid-out size of the view; a view with zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(firma.getWidth(), firma.getHeight(), Bitmap.Config.ARGB_8888);
        firma.draw(new Canvas(bitmap));
        // The file name is fixed, so each new signature overwrites the previous file.
        File file = new File(getFilesDir(), "firma.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.e("SigningActivity", e.getMessage());
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, file.getAbsolutePath()));
        finish();
    }

    /**
     * Draws the strokes of the finger.
     */
    public static class SignatureView extends View {
        /**
         * A single path holds every stroke; nothing in this view ever clears it.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public SignatureView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only ACTION_DOWN starts a new subpath. Moves and the final up both extend the line,
            // so down at 10,10, move to 60,40 and up at 90,20 draw two joined segments.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture, so the later move and up events are delivered to
            // this view.
            return true;
        }
    }
}
