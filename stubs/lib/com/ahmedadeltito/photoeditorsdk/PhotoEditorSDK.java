/*
 * Stand-in for com.ahmedadeltito.photoeditorsdk.PhotoEditorSDK of the photo editor SDK, in the
 * customised form the poster editor calls (no registry here serves it): only the members called,
 * written from the callers. It lays texts, images and brush strokes over the image in the parent
 * view, lets the user move them (dropping one on the delete view removes it, tapping a text hands
 * it back for editing), undoes the last added view, clears them and flattens the parent view into
 * a bitmap. A poster carries two placements in parent-view pixels: one for a photo (left, top,
 * width, height, shape) and one for a text (the same, plus a background colour).
 */
package com.ahmedadeltito.photoeditorsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhotoEditorSDK implements BrushDrawingView.StrokeListener {

    /**
     * Set by the screen before it lets the user pick a photo: the next addImage puts the photo
     * into the poster's photo placement (then the flag is cleared), instead of the middle.
     */
    public static boolean addImageInFrame;

    private final Context context;
    private final boolean preview;
    private final RelativeLayout parentView;
    private final ImageView childView;
    private final View deleteView;
    private final BrushDrawingView brushDrawingView;
    private final int imageLeft, imageTop, imageWidth, imageHeight;
    private final String imageType;
    private final int textLeft, textTop, textWidth, textHeight;
    private final String textType;
    private final String textBackgroundColor;
    private final List<View> addedViews = new ArrayList<>();
    private final List<View> frames = new ArrayList<>();
    private OnPhotoEditorSDKListener listener;

    private PhotoEditorSDK(PhotoEditorSDKBuilder builder) {
        context = builder.context;
        preview = builder.preview;
        parentView = builder.parentView;
        childView = builder.childView;
        deleteView = builder.deleteView;
        brushDrawingView = builder.brushDrawingView;
        imageLeft = toInt(builder.imageLeft);
        imageTop = toInt(builder.imageTop);
        imageWidth = toInt(builder.imageWidth);
        imageHeight = toInt(builder.imageHeight);
        imageType = builder.imageType;
        textLeft = toInt(builder.textLeft);
        textTop = toInt(builder.textTop);
        textWidth = toInt(builder.textWidth);
        textHeight = toInt(builder.textHeight);
        textType = builder.textType;
        textBackgroundColor = builder.textBackgroundColor;
        if (brushDrawingView != null) {
            brushDrawingView.strokeListener = this;
        }
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean isRound(String shape) {
        String s = shape == null ? "" : shape.toLowerCase(Locale.ROOT);
        return s.contains("circle") || s.contains("round") || s.contains("oval");
    }

    private static boolean isPlaced(int left, int top, int width, int height) {
        return left >= 0 && top >= 0 && width > 0 && height > 0;
    }

    private static RelativeLayout.LayoutParams placement(int left, int top, int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.setMargins(left, top, 0, 0);
        return params;
    }

    private static RelativeLayout.LayoutParams centered() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    public void setOnPhotoEditorSDKListener(OnPhotoEditorSDKListener listener) {
        this.listener = listener;
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        if (brushDrawingView != null) {
            brushDrawingView.setBrushDrawingMode(brushDrawingMode);
        }
    }

    public void setBrushColor(int color) {
        if (brushDrawingView != null) {
            brushDrawingView.setBrushColor(color);
        }
    }

    public void brushEraser() {
        if (brushDrawingView != null) {
            brushDrawingView.setEraser();
        }
    }

    /** Shows where the poster's photo goes, unless this editor is a preview of a composed image. */
    public void addImageFrame() {
        if (!preview && isPlaced(imageLeft, imageTop, imageWidth, imageHeight)) {
            addFrame(placement(imageLeft, imageTop, imageWidth, imageHeight), isRound(imageType));
        }
    }

    /** Shows where the poster's text goes, unless this editor is a preview of a composed image. */
    public void addTextFrame() {
        if (!preview && isPlaced(textLeft, textTop, textWidth, textHeight)) {
            addFrame(placement(textLeft, textTop, textWidth, textHeight), isRound(textType));
        }
    }

    private void addFrame(RelativeLayout.LayoutParams params, boolean round) {
        GradientDrawable outline = new GradientDrawable();
        outline.setShape(round ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        float density = context.getResources().getDisplayMetrics().density;
        outline.setStroke(Math.round(2 * density), Color.WHITE, 6 * density, 4 * density);
        View frame = new View(context);
        frame.setBackground(outline);
        parentView.addView(frame, params);
        frames.add(frame);
    }

    public void addImage(Bitmap image) {
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams params;
        if (addImageInFrame && isPlaced(imageLeft, imageTop, imageWidth, imageHeight)) {
            params = placement(imageLeft, imageTop, imageWidth, imageHeight);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (isRound(imageType)) {
                RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(context.getResources(), image);
                round.setCircular(true);
                imageView.setImageDrawable(round);
            } else {
                imageView.setImageBitmap(image);
            }
        } else {
            params = centered();
            imageView.setAdjustViewBounds(true);
            // at most half the image's size, so it can be moved about on it
            imageView.setMaxWidth(Math.max(1, childView.getWidth() / 2));
            imageView.setMaxHeight(Math.max(1, childView.getHeight() / 2));
            imageView.setImageBitmap(image);
        }
        addImageInFrame = false;
        addView(imageView, params, ViewType.IMAGE);
    }

    /** strikeThrough "1" draws the text struck through. colorCode -1 is white. */
    public void addText(String text, int colorCode, Typeface typeface, String strikeThrough) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(colorCode);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        if ("1".equals(strikeThrough)) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        try {
            GradientDrawable background = new GradientDrawable();
            background.setShape(isRound(textType) ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            background.setColor(Color.parseColor(textBackgroundColor.trim()));
            textView.setBackground(background);
        } catch (RuntimeException e) {
            // no colour given for this poster: the text has no background
        }
        RelativeLayout.LayoutParams params = isPlaced(textLeft, textTop, textWidth, textHeight)
                ? placement(textLeft, textTop, textWidth, textHeight) : centered();
        addView(textView, params, ViewType.TEXT);
    }

    private void addView(View view, RelativeLayout.LayoutParams params, ViewType type) {
        view.setOnTouchListener(new DragListener(type));
        parentView.addView(view, params);
        addedViews.add(view);
        if (listener != null) {
            listener.onAddViewListener(type, addedViews.size());
        }
    }

    private void removeAddedView(View view) {
        addedViews.remove(view);
        parentView.removeView(view);
        if (listener != null) {
            listener.onRemoveViewListener(addedViews.size());
        }
    }

    /** Takes back the last added text, image or brush stroke. */
    public void viewUndo() {
        if (addedViews.isEmpty()) {
            return;
        }
        View last = addedViews.remove(addedViews.size() - 1);
        if (last == brushDrawingView) {
            brushDrawingView.undoStroke();
        } else {
            parentView.removeView(last);
        }
        if (listener != null) {
            listener.onRemoveViewListener(addedViews.size());
        }
    }

    /** Removes every added text and image and every brush stroke; the placement frames stay. */
    public void clearAllViews() {
        for (View view : addedViews) {
            if (view != brushDrawingView) {
                parentView.removeView(view);
            }
        }
        addedViews.clear();
        if (brushDrawingView != null) {
            brushDrawingView.clear();
        }
        if (listener != null) {
            listener.onRemoveViewListener(0);
        }
    }

    /**
     * Removes all this editor put on the parent view, the placement frames too: used once the
     * layers have been flattened into the image.
     */
    public void clearEditor() {
        clearAllViews();
        for (View frame : frames) {
            parentView.removeView(frame);
        }
        frames.clear();
    }

    /**
     * Draws the parent view (image, strokes, texts and images, without the placement frames) into
     * a bitmap, writes it as a JPEG to Pictures/folderName/imageName and returns it. Returns null
     * when the parent view has not been laid out yet. A file that can't be written is logged; the
     * bitmap is still returned.
     */
    public Bitmap saveImage(String folderName, String imageName) {
        if (parentView.getWidth() <= 0 || parentView.getHeight() <= 0) {
            return null;
        }
        for (View frame : frames) {
            frame.setVisibility(View.INVISIBLE);
        }
        Bitmap bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
        parentView.draw(new Canvas(bitmap));
        for (View frame : frames) {
            frame.setVisibility(View.VISIBLE);
        }
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        if (directory.isDirectory() || directory.mkdirs()) {
            try (FileOutputStream out = new FileOutputStream(new File(directory, imageName))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                Log.e("PhotoEditorSDK", "could not write " + imageName, e);
            }
        }
        return bitmap;
    }

    @Override
    public void onStrokeStarted() {
        if (listener != null) {
            listener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
        }
    }

    @Override
    public void onStrokeFinished() {
        addedViews.add(brushDrawingView);
        if (listener != null) {
            listener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
            listener.onAddViewListener(ViewType.BRUSH_DRAWING, addedViews.size());
        }
    }

    /**
     * Moves an added view with the finger. While it moves the delete view shows; a view dropped on
     * it is removed. A tap on a text takes it off the image and hands it to the listener to edit.
     */
    private class DragListener implements View.OnTouchListener {
        private final ViewType type;
        private final int touchSlop;
        private float downX, downY, lastX, lastY;
        private boolean moved;

        DragListener(ViewType type) {
            this.type = type;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float x = event.getRawX();
            float y = event.getRawY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = x;
                    downY = lastY = y;
                    moved = false;
                    if (listener != null) {
                        listener.onStartViewChangeListener(type);
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                        moved = true;
                        if (deleteView != null) {
                            deleteView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (moved) {
                        view.setTranslationX(view.getTranslationX() + x - lastX);
                        view.setTranslationY(view.getTranslationY() + y - lastY);
                    }
                    lastX = x;
                    lastY = y;
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (deleteView != null) {
                        deleteView.setVisibility(View.GONE);
                    }
                    if (moved && isOverDeleteView(x, y)) {
                        removeAddedView(view);
                    } else if (!moved && type == ViewType.TEXT && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        TextView textView = (TextView) view;
                        removeAddedView(textView);
                        if (listener != null) {
                            listener.onEditTextChangeListener(textView.getText().toString(), textView.getCurrentTextColor());
                        }
                    }
                    if (listener != null) {
                        listener.onStopViewChangeListener(type);
                    }
                    return true;
                default:
                    return false;
            }
        }

        private boolean isOverDeleteView(float rawX, float rawY) {
            if (deleteView == null) {
                return false;
            }
            int[] location = new int[2];
            deleteView.getLocationOnScreen(location);
            Rect bounds = new Rect(location[0], location[1],
                    location[0] + deleteView.getWidth(), location[1] + deleteView.getHeight());
            return bounds.contains(Math.round(rawX), Math.round(rawY));
        }
    }

    public static class PhotoEditorSDKBuilder {
        private final Context context;
        private final boolean preview;
        private RelativeLayout parentView;
        private ImageView childView;
        private View deleteView;
        private BrushDrawingView brushDrawingView;
        private String imageLeft, imageTop, imageWidth, imageHeight, imageType;
        private String textLeft, textTop, textWidth, textHeight, textType, textBackgroundColor;

        /** preview: the child image is already composed, so no placement frames are shown. */
        public PhotoEditorSDKBuilder(Context context, boolean preview) {
            this.context = context;
            this.preview = preview;
        }

        public PhotoEditorSDKBuilder parentView(RelativeLayout parentView) {
            this.parentView = parentView;
            return this;
        }

        public PhotoEditorSDKBuilder childView(ImageView childView) {
            this.childView = childView;
            return this;
        }

        public PhotoEditorSDKBuilder deleteView(View deleteView) {
            this.deleteView = deleteView;
            return this;
        }

        public PhotoEditorSDKBuilder brushDrawingView(BrushDrawingView brushDrawingView) {
            this.brushDrawingView = brushDrawingView;
            return this;
        }

        public PhotoEditorSDKBuilder imageLeft(String imageLeft) {
            this.imageLeft = imageLeft;
            return this;
        }

        public PhotoEditorSDKBuilder imageTop(String imageTop) {
            this.imageTop = imageTop;
            return this;
        }

        public PhotoEditorSDKBuilder imageWidth(String imageWidth) {
            this.imageWidth = imageWidth;
            return this;
        }

        public PhotoEditorSDKBuilder imageHeight(String imageHeight) {
            this.imageHeight = imageHeight;
            return this;
        }

        public PhotoEditorSDKBuilder imageType(String imageType) {
            this.imageType = imageType;
            return this;
        }

        public PhotoEditorSDKBuilder textLeft(String textLeft) {
            this.textLeft = textLeft;
            return this;
        }

        public PhotoEditorSDKBuilder textTop(String textTop) {
            this.textTop = textTop;
            return this;
        }

        public PhotoEditorSDKBuilder textWidth(String textWidth) {
            this.textWidth = textWidth;
            return this;
        }

        public PhotoEditorSDKBuilder textHeight(String textHeight) {
            this.textHeight = textHeight;
            return this;
        }

        public PhotoEditorSDKBuilder textType(String textType) {
            this.textType = textType;
            return this;
        }

        public PhotoEditorSDKBuilder textBackgroundColor(String textBackgroundColor) {
            this.textBackgroundColor = textBackgroundColor;
            return this;
        }

        public PhotoEditorSDK buildPhotoEditorSDK() {
            return new PhotoEditorSDK(this);
        }
    }
}
