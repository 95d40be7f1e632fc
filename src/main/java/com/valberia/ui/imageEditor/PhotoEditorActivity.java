/*
 * Hosts the photo editor. It loads the image whose path or URL arrives in the intent into
 * photoImageView with Glide. It wraps the layout in a PhotoEditorSDK configured with image and
 * text frame geometry, also taken from the intent extras. Toolbar clicks go to that editor: text
 * popup, brush mode, undo, clear, and adding a camera or gallery photo. Saving waits one second,
 * checks for a validated network, renders the edit with editorSdk.saveImage into editedBitmap, and
 * uploads it through createPoster, which finishes the activity on success. editedBitmap also
 * carries picked photos from onActivityResult into the editor. The static fontNames and
 * currentFont are shared with MyAdapter, and onResume must fill fontNames before the font dialog
 * can list anything.
 */
package com.valberia.ui.imageEditor;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ahmedadeltito.photoeditorsdk.BrushDrawingView;
import com.ahmedadeltito.photoeditorsdk.Keyboard;
import com.ahmedadeltito.photoeditorsdk.OnPhotoEditorSDKListener;
import com.ahmedadeltito.photoeditorsdk.PhotoEditorSDK;
import com.ahmedadeltito.photoeditorsdk.ViewType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.valberia.R;
import com.valberia.adapters.ColorPickerAdapter;
import com.valberia.dao.CreatePosterDao;
import com.valberia.responseModels.CommonResponse;
import com.valberia.ui.user.RemovingTransparency;
import com.valberia.ui.widget.SlidingUpPanelLayout;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.GalleryUtils;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.UtilFunctions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing OnPhotoEditorSDKListener means initEditor can register this activity, so text edits
 * and added or removed views come back to the listener methods below.
 */
public class PhotoEditorActivity extends AppCompatActivity implements View.OnClickListener, OnPhotoEditorSDKListener {

    private final String TAG = PhotoEditorActivity.class.getSimpleName();
    /**
     * Static so MyAdapter can read it as PhotoEditorActivity.fontNames. onCreate gives it a new
     * empty list and onResume fills it, so it is empty between those two calls.
     */
    static ArrayList<String> fontNames;
    private PhotoEditorSDK editorSdk;
    private BrushDrawingView brushDrawingView;
    private ImageView photoImageView;
    private TextView closeView, addTextView, addPencilView, addImageEmojiView, saveView, undoView,
            doneDrawingView, eraseDrawingView,
            clearAllView, nextScreenView, saveTextView, saveAllView, clearAllTextView, undoTextView;
    private RelativeLayout parentImageLayout;
    private ArrayList<Integer> colors;
    private RecyclerView colorPickerRecycler;
    private SlidingUpPanelLayout slidingPanel;
    private View topShadow;
    private View bottomShadow;
    private RelativeLayout topParentLayout;
    private RelativeLayout bottomParentLayout;
    private RelativeLayout deleteLayout;
    private TextView plusView, minusView;
    private boolean zoomOutRequested;
    private Context context;
    private Dialog progressDialog;
    private ProgressBar progressBar;
    ProgressBar loadingProgress;
    /**
     * -1 means no colour has been picked yet. When an existing text is reopened with -1,
     * showAddTextPopup paints it white.
     */
    private int textColor = -1;
    TextView addTextDoneView;
    EditText addTextEditText;
    TextView strikeThroughView;
    TextView nonStrikeThroughView;
    /**
     * "1" means strike-through is selected and "0" means it is not. It is passed as a string to
     * editorSdk.addText and keeps its value across popups.
     */
    String strikeState = "0";
    ImageView fontButton;
    ListView fontListView;
    MyAdapter fontAdapter;
    /**
     * Set only by a click in MyAdapter, and null until then. That makes the asset path
     * "fonts/null.ttf"; Typeface.createFromAsset throws for a missing asset, so the code falls
     * back to segoeui.ttf.
     */
    static String currentFont;
    final boolean isKitKatOrLater = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * eventId must hold a decimal integer by the time buildPosterRequest runs, because it is
     * parsed there with Integer.parseInt.
     */
    private String lastText = "", eventId = "";
    /**
     * The frame geometry fields hold strings as they arrive in the intent and go to the editor
     * builder unchanged. Only the four image values are parsed here, in onCreate.
     */
    String addedText = "", encodedImage = "", imageLeft = "", imageTop = "", imageWidth = "", imageHeight = "", imageType = "",
            textLeft = "", textTop = "", textWidth = "", textHeight = "", textType = "", textBackgroundColor = "", draftText = "", draftLabel = "";
    Boolean saveEnabled = true;
    /**
     * Becomes true after saveAllImages flattens the edit. A later Glide onResourceReady then skips
     * adding fresh image and text frames on top of the flattened result.
     */
    boolean sdkImageReady=false;
    String extraText="";

    /**
     * cameraPath is the file the camera app was told to write. It is saved in onSaveInstanceState
     * and restored in onCreate, so a camera result (request code 0) still finds it if the activity
     * was recreated meanwhile.
     */
    protected String cameraPath, imagePath;
    protected boolean imageLoaded;
    protected Bitmap editedBitmap;
    private Uri imageUri;
    private AppPreferences preferences;
    /**
     * Never assigned, so it stays false and the first initEditor call builds the editor without
     * preview. saveAllImages later rebuilds the editor with true.
     */
    boolean shouldPreview;

    private Bitmap loadedBitmap;

    private Target bitmapTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Log.e("image size : ", "h : " + bitmap.getHeight() + "  w : " + bitmap.getWidth());
            loadedBitmap = bitmap;
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }
    };

    public static void registerImageInMediaStore(String imageFile, Context ctx){
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, imageFile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // cameraPath is restored before anything else, so that onActivityResult after a recreation
        // can still decode the photo.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
        }
        // A fresh list here replaces any static list left by an earlier instance; onResume fills
        // it after onCreate.
        fontNames=new ArrayList<>();
        context = this;
        setContentView(R.layout.activity_photo_editor);
        fontButton=findViewById(R.id.add_image_font);
        loadingProgress = findViewById(R.id.progress);
        preferences = AppPreferences.create(this);
        // Despite its name, this value is the image path or URL that Glide loads below.
        String strImageType=getIntent().getExtras().getString(getString(R.string.st_feed_selectedImagePath));
        eventId = getIntent().getExtras().getString(getString(R.string.st_feed_eventID));
        imageLeft = getIntent().getStringExtra(getString(R.string.st_feed_imgLeft));
        imageTop = getIntent().getStringExtra(getString(R.string.st_feed_imgTop));
        imageWidth = getIntent().getStringExtra(getString(R.string.st_feed_imgWidth));
        imageHeight = getIntent().getStringExtra(getString(R.string.st_feed_imgHeight));
        imageType = getIntent().getStringExtra(getString(R.string.st_feed_imgType));
        textLeft =  getIntent().getStringExtra(getString(R.string.st_feed_textLeft));
        textTop = getIntent().getStringExtra(getString(R.string.st_feed_textTop));
        textWidth =  getIntent().getStringExtra(getString(R.string.st_feed_textWidth));
        textHeight =  getIntent().getStringExtra(getString(R.string.st_feed_textHeight));
        textType =  getIntent().getStringExtra(getString(R.string.st_feed_textType));
        textBackgroundColor = getIntent().getStringExtra("textBackgroundColor");
        parentImageLayout = (RelativeLayout) findViewById(R.id.parent_image_rl);
        photoImageView = (ImageView) findViewById(R.id.photo_edit_iv);
        // The dialog must exist before showProgress, which does nothing while progressDialog is
        // null.
        initProgressDialog();
        if(encodedImage.equalsIgnoreCase(""))
        {
            initProgressDialog();
            showProgress();
            // Glide loads the image asynchronously. Both callbacks close the progress dialog,
            // whether the load fails or succeeds.
            Glide.with(this).load(strImageType)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    com.bumptech.glide.request.target.Target<Drawable> target,
                                                    boolean isFirstResource) {
                            hideProgress();
                            // Returning false lets Glide go on with its default handling of the
                            // failure.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       com.bumptech.glide.request.target.Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            hideProgress();
                            // Only the first load of an unflattened edit asks the editor for its
                            // image and text frames. After saveAllImages has set sdkImageReady,
                            // nothing is added.
                            if(!sdkImageReady)
                            {
                                editorSdk.addImageFrame();
                                editorSdk.addTextFrame();
                            }

                            // Returning false lets Glide still put the drawable into
                            // photoImageView.
                            return false;
                        }
                    })
                    .into(photoImageView);
        }
        else
        {
            encodedImage = getIntent().getStringExtra(encodedImage);
            byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            photoImageView.setImageBitmap(decodedByte);
        }

        brushDrawingView = (BrushDrawingView) findViewById(R.id.drawing_view);
        colorPickerRecycler = (RecyclerView) findViewById(R.id.drawing_view_color_picker_recycler_view);
        parentImageLayout = (RelativeLayout) findViewById(R.id.parent_image_rl);
        closeView = (TextView) findViewById(R.id.close_tv);
        addTextView = (TextView) findViewById(R.id.add_text_tv);
        addPencilView = (TextView) findViewById(R.id.add_pencil_tv);
        deleteLayout = (RelativeLayout) findViewById(R.id.delete_rl);
        addImageEmojiView = (TextView) findViewById(R.id.add_image_emoji_tv);
        saveView = (TextView) findViewById(R.id.save_tv);
        saveTextView = (TextView) findViewById(R.id.save_text_tv);
        undoView = (TextView) findViewById(R.id.undo_tv);
        undoTextView = (TextView) findViewById(R.id.undo_text_tv);
        doneDrawingView = (TextView) findViewById(R.id.done_drawing_tv);
        eraseDrawingView = (TextView) findViewById(R.id.erase_drawing_tv);
        clearAllView = (TextView) findViewById(R.id.clear_all_tv);
        saveAllView = (TextView) findViewById(R.id.save_all_tv);
        clearAllTextView = (TextView) findViewById(R.id.clear_all_text_tv);
        nextScreenView = (TextView) findViewById(R.id.go_to_next_screen_tv);
        // Integer.parseInt throws NumberFormatException if any of the four image geometry extras
        // is missing or not a whole decimal number, so callers must always supply them.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(Integer.parseInt(imageWidth),Integer.parseInt(imageHeight));
        layoutParams.setMargins(Integer.parseInt(imageLeft),Integer.parseInt(imageTop),0,0);
        plusView = (TextView) findViewById(R.id.txtPlus);
        minusView = (TextView) findViewById(R.id.txtMinus);
        plusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        minusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sets the flag; nothing in this activity reads zoomOutRequested.
                zoomOutRequested = true;
            }
        });

        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        topShadow = findViewById(R.id.top_shadow);
        topParentLayout = (RelativeLayout) findViewById(R.id.top_parent_rl);
        bottomShadow = findViewById(R.id.bottom_shadow);
        bottomParentLayout = (RelativeLayout) findViewById(R.id.bottom_parent_rl);
        // Has to run after every view above is found, because the builder in initEditor takes
        // parentImageLayout, photoImageView, deleteLayout and brushDrawingView.
        initEditor(shouldPreview);
        closeView.setOnClickListener(this);
        addImageEmojiView.setOnClickListener(this);
        addTextView.setOnClickListener(this);
        addPencilView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        saveTextView.setOnClickListener(this);
        undoView.setOnClickListener(this);
        undoTextView.setOnClickListener(this);
        doneDrawingView.setOnClickListener(this);
        eraseDrawingView.setOnClickListener(this);
        clearAllView.setOnClickListener(this);
        saveAllView.setOnClickListener(this);
        clearAllTextView.setOnClickListener(this);
        nextScreenView.setOnClickListener(this);
        // This twelve-colour palette is shared by the text popup picker and the brush picker; each
        // builds its own ColorPickerAdapter over it.
        colors = new ArrayList<Integer>();
        colors.add(getResources().getColor(R.color.black));
        colors.add(getResources().getColor(R.color.blue_color_picker));
        colors.add(getResources().getColor(R.color.brown_color_picker));
        colors.add(getResources().getColor(R.color.green_color_picker));
        colors.add(getResources().getColor(R.color.orange_color_picker));
        colors.add(getResources().getColor(R.color.red_color_picker));
        colors.add(getResources().getColor(R.color.red_orange_color_picker));
        colors.add(getResources().getColor(R.color.sky_blue_color_picker));
        colors.add(getResources().getColor(R.color.violet_color_picker));
        colors.add(getResources().getColor(R.color.white));
        colors.add(getResources().getColor(R.color.yellow_color_picker));
        colors.add(getResources().getColor(R.color.yellow_green_color_picker));
    }

    /**
     * Builds a new editor over the same views each time it runs: once from onCreate, and again
     * from saveAllImages with preview on. Each call replaces editorSdk and registers this activity
     * as its listener.
     */
    public void initEditor(Boolean shouldPreview) {
        editorSdk = new PhotoEditorSDK.PhotoEditorSDKBuilder(this,shouldPreview)
                .parentView(parentImageLayout)
                .childView(photoImageView)
                .deleteView(deleteLayout)
                .brushDrawingView(brushDrawingView)
                .imageLeft(imageLeft)
                .imageTop(imageTop)
                .imageWidth(imageWidth)
                .imageHeight(imageHeight)
                .imageType(imageType)
                .textLeft(textLeft)
                .textTop(textTop)
                .textWidth(textWidth)
                .textHeight(textHeight)
                .textType(textType)
                .textBackgroundColor(textBackgroundColor)
                .buildPhotoEditorSDK();

        Keyboard keyboard = new Keyboard(this);
        // Without this registration, text edits and added or removed views would never reach
        // onEditTextChangeListener or the undo visibility logic.
        editorSdk.setOnPhotoEditorSDKListener(this);
    }

    /**
     * Used both for new text, called from onClick with "" and -1, and for editing existing text,
     * called from onEditTextChangeListener with that text and colour. textColor is overwritten
     * first, so -1 resets any earlier pick.
     */
    private void showAddTextPopup(String text, int colorSelected) {
        textColor = colorSelected;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.add_text_popup_window, null);
        view.setPadding(10, 10, 10, 10);

        addTextEditText = (EditText) view.findViewById(R.id.add_text_edit_text);
        try
        {
            // Uses the font chosen in the font dialog. When no font was chosen or its asset is
            // missing, createFromAsset throws and the catch uses segoeui.ttf.
            Typeface face = Typeface.createFromAsset(getAssets(),"fonts/"+currentFont+".ttf");
            addTextEditText.setTypeface(face);
        }
        catch (Exception e)
        {
            Typeface face = Typeface.createFromAsset(getAssets(),"fonts/segoeui.ttf");
            addTextEditText.setTypeface(face);
        }

        addTextDoneView = (TextView) view.findViewById(R.id.add_text_done_tv);
        strikeThroughView = (TextView) view.findViewById(R.id.txtStrikeThrough);
        nonStrikeThroughView = (TextView) view.findViewById(R.id.txtNonStrikeThrough);
        RecyclerView addTextColorPickerRecyclerView = (RecyclerView) view.findViewById(R.id.add_text_color_picker_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false);
        addTextColorPickerRecyclerView.setLayoutManager(layoutManager);
        addTextColorPickerRecyclerView.setHasFixedSize(true);
        // A new adapter is made for each popup. A picked colour recolours the field at once and is
        // stored in textColor for the Done handler.
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this, colors);
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPicked(int colorCode) {
                addTextEditText.setTextColor(colorCode);
                textColor = colorCode;
            }
        });
        addTextColorPickerRecyclerView.setAdapter(colorPickerAdapter);
        // Only real text is prefilled. Null, the literal "null" and blank strings leave the field
        // empty.
        if (isValidText(text)) {
            addTextEditText.setText(text);
            addTextEditText.setTextColor(textColor == -1 ? getResources().getColor(R.color.white) : textColor);
        } else {
            addTextView.setClickable(true);
        }
        if (addTextEditText.getText().toString().equalsIgnoreCase(""))
        {
            addTextView.setClickable(true);
        }
        // The popup fills the screen and is focusable so the EditText can take input. The soft
        // keyboard is then forced open, and Done closes it again.
        final PopupWindow pop = new PopupWindow(PhotoEditorActivity.this);
        pop.setContentView(view);
        pop.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(null);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Restores the toggle from strikeState, which keeps its value from the last popup. With
        // "1", the control that switches strike-through off is the one shown.
        if(strikeState.equalsIgnoreCase("1"))
        {
            nonStrikeThroughView.setVisibility(View.VISIBLE);
            strikeThroughView.setVisibility(View.GONE);
        }
        else
        {
            nonStrikeThroughView.setVisibility(View.GONE);
            strikeThroughView.setVisibility(View.VISIBLE);
        }

        strikeThroughView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strikeState = "1";
                nonStrikeThroughView.setVisibility(View.VISIBLE);
                strikeThroughView.setVisibility(View.GONE);
            }
        });

        nonStrikeThroughView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strikeState = "0";
                nonStrikeThroughView.setVisibility(View.GONE);
                strikeThroughView.setVisibility(View.VISIBLE);
            }
        });

        // If anything in the try throws, including a missing currentFont asset, the catch reruns
        // the same steps with segoeui.ttf. addedText keeps a copy of the text sent to the editor.
        addTextDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    Typeface face = Typeface.createFromAsset(getAssets(),"fonts/"+currentFont+".ttf");
                    addTextEditText.setPadding(10, 10, 10, 10);
                    addTextToEditor(addTextEditText.getText().toString(), textColor,face,strikeState);
                    addedText = addTextEditText.getText().toString();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    pop.dismiss();
                }
                catch (Exception e)
                {
                    Typeface face = Typeface.createFromAsset(getAssets(),"fonts/segoeui.ttf");
                    addTextEditText.setPadding(10, 10, 10, 10);
                    addTextToEditor(addTextEditText.getText().toString(), textColor,face,strikeState);
                    addedText = addTextEditText.getText().toString();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    pop.dismiss();
                }
            }
        });


    }

    /**
     * Examples: null, "null" and "   " give false; "Hi" gives true.
     */
    private boolean isValidText(String text) {
        return text != null && !text.equals("null") && !text.trim().equals("");
    }

    @Override
    public void onEditTextChangeListener(String text, int colorCode) {
        // The editor calls back here when a placed text is tapped for editing; this reopens the
        // popup prefilled with that text and colour.
        showAddTextPopup(text, colorCode);
    }

    /**
     * The editor receives the typeface and strike flag with the text.
     */
    private void addTextToEditor(String text, int colorCodeTextView,Typeface face,String strikeValue) {
        editorSdk.addText(text, colorCodeTextView,face,strikeValue);
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        // The editor reports how many views it now holds. Undo controls appear as soon as there is
        // at least one, and onRemoveViewListener hides them at zero.
        if (numberOfAddedViews > 0) {
            undoView.setVisibility(View.VISIBLE);
            undoTextView.setVisibility(View.VISIBLE);
        }
        // Each case only logs the kind of view that was added.
        switch (viewType) {
            case BRUSH_DRAWING:
                Log.i("BRUSH_DRAWING", "onAddViewListener");
                break;
            case TEXT:
                Log.i("TEXT", "onAddViewListener");
                break;
            case IMAGE:
                Log.i("IMAGE", "onAddViewListener");
                break;
            case EMOJI:
                Log.i("EMOJI", "onAddViewListener");
                break;
        }
    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        Log.i("PhotoEditorActivity", "onRemoveViewListener");
        // When the count drops to zero, there is nothing left to undo.
        if (numberOfAddedViews == 0) {
            undoView.setVisibility(View.GONE);
            undoTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        // Each case only logs the view type whose change started; there is no other effect.
        switch (viewType) {
            case BRUSH_DRAWING:
                Log.i("BRUSH_DRAWING", "onStartViewChangeListener");
                break;
            case TEXT:
                Log.i("TEXT", "onStartViewChangeListener");
                break;
            case IMAGE:
                Log.i("IMAGE", "onStartViewChangeListener");
                break;
            case EMOJI:
                Log.i("EMOJI", "onStartViewChangeListener");
                break;
        }
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        // Each case only logs the view type whose change stopped.
        switch (viewType) {
            case BRUSH_DRAWING:
                Log.i("BRUSH_DRAWING", "onStopViewChangeListener");
                break;
            case TEXT:
                Log.i("TEXT", "onStopViewChangeListener");
                break;
            case IMAGE:
                Log.e("IMAGE", "onStopViewChangeListener");
                break;
            case EMOJI:
                Log.i("EMOJI", "onStopViewChangeListener");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, so every toolbar button registered in onCreate with
        // setOnClickListener(this) lands in one of these branches.
        if (v.getId() == R.id.close_tv) {
            onBackPressed();
        } else if (v.getId() == R.id.add_image_emoji_tv) {
            // The source chooser opens only when this view's linksClickable flag is set; otherwise
            // the click just shows a toast.
            if(!addImageEmojiView.getLinksClickable())
            {
                Toast.makeText(this,"click",Toast.LENGTH_SHORT).show();
            }
            else
            {
                // The static flag is set on the editor class before the picker opens; the picked
                // bitmap then reaches the editor through showBitmap.
                PhotoEditorSDK.addImageInFrame=true;
                // Camera or gallery: PhotoSourceDialogListener opens the one chosen.
                PhotoSourceDialogListener photoSource = new PhotoSourceDialogListener();
                photoSource.activity = this;
                // Item order matters: index 0 is the camera and index 1 the gallery, matching the
                // switch in PhotoSourceDialogListener.
                new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.st_take_picture), getString(R.string.st_choose_gallery)}, photoSource).show();
            }

        } else if (v.getId() == R.id.add_text_tv) {
            showAddTextPopup("", -1);
        } else if (v.getId() == R.id.add_pencil_tv) {
            setDrawingMode(true);
        } else if (v.getId() == R.id.done_drawing_tv) {
            setDrawingMode(false);
        } else if (v.getId() == R.id.save_tv || v.getId() == R.id.save_text_tv) {
            saveImage();
        } else if (v.getId() == R.id.clear_all_tv || v.getId() == R.id.clear_all_text_tv) {
            clearAll();
        } else if (v.getId() == R.id.undo_text_tv || v.getId() == R.id.undo_tv) {
            undo();
        }  else if (v.getId() == R.id.erase_drawing_tv) {
            eraseDrawing();
        } else if (v.getId() == R.id.go_to_next_screen_tv) {
            // The next-screen button takes the same upload path as the save buttons.
            saveImage();
        } else if (v.getId() == R.id.save_all_tv || v.getId() == R.id.save_all_text_tv) {
            // Save-all flattens the edit locally and does not upload it.
            addImageEmojiView.setClickable(true);
            saveEnabled=false;
            saveAllImages();
        }
    }

    public void hideProgress() {
        // Dismisses only a dialog that is showing, and skips it once the activity is finishing, so
        // no dismissal is attempted on a window that is being torn down.
        if (progressDialog != null && (progressDialog.isShowing() && !isFinishing())) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a borderless, non-cancelable dialog holding a bare ProgressBar. requestFeature must
     * come before setContentView, or Android throws.
     */
    private void initProgressDialog() {
        progressBar = new ProgressBar(this);
        progressBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        progressDialog = new Dialog(this);
        progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(progressBar);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    public void showProgress() {
        // The isShowing check makes repeated showProgress calls harmless, so saveAllImages and
        // createPoster can both call it.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Entering brush mode hides both toolbars and their shadows and shows the colour strip and the
     * done and erase buttons. Leaving it reverses all of that. Each entry builds a fresh picker
     * adapter.
     */
    private void setDrawingMode(boolean drawingMode) {
        editorSdk.setBrushDrawingMode(drawingMode);
        if (drawingMode) {
            setBottomVisibility(View.GONE);
            colorPickerRecycler.setVisibility(View.VISIBLE);
            doneDrawingView.setVisibility(View.VISIBLE);
            eraseDrawingView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false);
            colorPickerRecycler.setLayoutManager(layoutManager);
            colorPickerRecycler.setHasFixedSize(true);
            ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this, colors);
            colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
                @Override
                public void onColorPicked(int colorCode) {
                    // Only the brush colour changes; text colour is kept separately in textColor.
                    editorSdk.setBrushColor(colorCode);
                }
            });
            colorPickerRecycler.setAdapter(colorPickerAdapter);
        } else {
            setBottomVisibility(View.VISIBLE);
            colorPickerRecycler.setVisibility(View.GONE);
            doneDrawingView.setVisibility(View.GONE);
            eraseDrawingView.setVisibility(View.GONE);
        }
    }

    /**
     * The same visibility code goes to both toolbars and their shadows, so they always appear or
     * disappear together.
     */
    private void setBottomVisibility(int visibilityCode) {
        topShadow.setVisibility(visibilityCode);
        topParentLayout.setVisibility(visibilityCode);
        bottomShadow.setVisibility(visibilityCode);
        bottomParentLayout.setVisibility(visibilityCode);
    }

    private void eraseDrawing() {
        editorSdk.brushEraser();
    }

    private void undo() {
        editorSdk.viewUndo();
    }

    private void clearAll() {
        editorSdk.clearAllViews();
    }

    private void saveImage() {
        // Both save buttons stay disabled until this attempt ends. Each failure path below, and
        // both createPoster callbacks, turn them back on, so a second tap cannot start a parallel
        // upload.
        saveView.setClickable(false);
        saveTextView.setClickable(false);
        // With an empty onTick, this timer only runs onFinish on the main thread about one second
        // after start().
        CountDownTimer countDownTimer125=new CountDownTimer(1000,500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if(isNetworkAvailable(true))
                {
                    // The file name is IMG_ plus a yyyyMMdd_HHmmss timestamp plus .jpg, so two
                    // saves within the same second share a name.
                    String time = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                    // A null result means the editor produced no bitmap; the save buttons come
                    // back and nothing is sent.
                    editedBitmap = editorSdk.saveImage("PhotoEditorSDK", time);
                    if(editedBitmap != null){
                        // createPoster reads editedBitmap, so it has to be assigned before this
                        // call.
                        createPoster();
                    } else {
                        saveView.setClickable(true);
                        saveTextView.setClickable(true);
                    }
                }
                else
                {
                    saveView.setClickable(true);
                    saveTextView.setClickable(true);
                }
            }
        };
        countDownTimer125.start();


    }

    private void saveAllImages() {
        // The progress dialog stays up through the one-second delay. Each branch of onFinish hides
        // it again.
        showProgress();
        CountDownTimer countDownTimer007=new CountDownTimer(1000,500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if(isNetworkAvailable(true)){
                    // Both the folder and the file name carry currentTimeMillis, so repeated
                    // flattens do not overwrite one another.
                    String time = "IMG_" + System.currentTimeMillis() + ".jpg";
                    editedBitmap = editorSdk.saveImage("PhotoEditorSDK" + System.currentTimeMillis(), time);
                    if (editedBitmap != null) {
                        // Flattening: the rendered bitmap becomes the new base image of a freshly
                        // built editor with preview on, so earlier overlays can no longer be moved
                        // or undone.
                        editorSdk.clearEditor();
                        initEditor(true);
                        photoImageView.setImageBitmap(editedBitmap);
                        // This keeps a later Glide onResourceReady from adding new frames over the
                        // flattened image.
                        sdkImageReady=true;
                        hideProgress();
                    } else {
                        hideProgress();
                    }
                }
                else {
                    hideProgress();
                }

            }
        };
        countDownTimer007.start();

    }

    /**
     * List adapter for the font dialog. Each row shows a font name in that font; a tap highlights
     * the row and writes the name into the static currentFont that the text popup uses.
     */
    static class MyAdapter extends ArrayAdapter<String> {
        Context context;
        LayoutInflater inflater;
        List<String> fontNames;
        /**
         * -1 means no row is highlighted. A new adapter is made each time the dialog opens, so the
         * highlight resets while currentFont keeps the last choice.
         */
        private int selectedPosition = -1;

        boolean enabled=true;

        public MyAdapter(Context context,int resourceId,List<String> objects) {
            super(context, resourceId, objects);

            this.context=context;
            fontNames=objects;
            this.inflater=LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A ViewHolder keeps references to children views to avoid unnecessary calls
            ViewHolder holder;
            // The holder is created once per inflated row and reused through the view tag when the
            // ListView recycles a row.
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.typeface_view, null);
                holder.fontNameView = (TextView) convertView.findViewById(R.id.textView);
                holder.containerLayout = (RelativeLayout) convertView.findViewById(R.id.rlTypefaceContainer);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            // The listener is rebound on every call because a recycled row may now show a
            // different position.
            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentFont=fontNames.get(position).toString();
                            selectedPosition = position;
                            // Redrawing every row moves the highlight from the old selection to
                            // the new one.
                            notifyDataSetChanged();
                        }
                    });
            if(selectedPosition == position)
            {
                holder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.color_bg));
            }
            else
            {
                holder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            holder.fontNameView.setText(fontNames.get(position).toString());
            // Reads the activity's static list rather than this adapter's own; onResume passes
            // that same list in, so both index the same names. Each name needs a matching
            // assets/fonts/<name>.ttf, or createFromAsset throws.
            Typeface face = Typeface.createFromAsset(context.getAssets(),"fonts/"+PhotoEditorActivity.fontNames.get(position).toString()+".ttf");
            holder.fontNameView.setTypeface(face);
            return convertView;
        }
    }

    private static class ViewHolder
    {
        TextView fontNameView;
        RelativeLayout containerLayout;
    }

    private class PreviewSlidePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        protected PreviewSlidePagerAdapter() {
            super(null, 0);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments == null) {
                return null;
            }
            return fragments.get(position);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }

    @Override
    protected void onDestroy() {
        // Recycling frees the last rendered or picked bitmap's pixels when the activity is
        // destroyed. It is then set to null so no later code touches a recycled bitmap.
        if (editedBitmap != null) {
            editedBitmap.recycle();
            editedBitmap = null;
        }
        System.gc();

        super.onDestroy();
    }

    /**
     * Sends the rendered edit as a poster request. Retrofit delivers both callbacks on the main
     * thread, so they can touch views directly.
     */
    private void createPoster() {
        showProgress();
        Call<CommonResponse> call = RetrofitClient.getApiService().createPoster(buildPosterRequest());
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Log.e(TAG, "onResponse: " + response.body());
                hideProgress();
                saveView.setClickable(true);
                saveTextView.setClickable(true);
                // A null body or status 400, 401, 404 or 500 leaves the user on this screen with
                // save enabled again. Any other response saves the bitmap to the gallery and
                // finishes the activity.
                if (response.body() == null || response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {

                } else {
                    // insertImage stores editedBitmap in the MediaStore with an empty title and
                    // description.
                    MediaStore.Images.Media.insertImage(
                            getContentResolver(), editedBitmap, "", "");
                    File imagePath = Environment.getExternalStorageDirectory();
                    imagePath=new File(imagePath.getAbsolutePath()+"/WhatSappIMG/");
                    imagePath.mkdirs();
                    registerImageInMediaStore(String.valueOf(imagePath),context);

                    finish();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                hideProgress();
                saveView.setClickable(true);
                saveTextView.setClickable(true);
                t.printStackTrace();
            }
        });
    }


    private CreatePosterDao buildPosterRequest() {
        // cropTransparency leaves its result in the static RemovingTransparency.croppedBitmap,
        // which the next line reads. The two calls must stay in this order.
        RemovingTransparency.cropTransparency(editedBitmap);
        Bitmap bitmap = RemovingTransparency.croppedBitmap;
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG,100,baos);
        byte[] byteArray = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output. The result is also kept in
        // encodedImage.
        encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        Log.e("encode-----img", encodedImage);
        ArrayList<HashMap<String, String>> images = new ArrayList<>();
        // The request carries a list with one map, whose only key "file" holds the encoded image.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("file", encodedImage);
        images.add(hashMap);
        CreatePosterDao createPosterDao = new CreatePosterDao();
        createPosterDao.api_token = preferences.getString("auth");
        createPosterDao.images = images;
        createPosterDao.event_type_id = "2";
        // Integer.parseInt throws NumberFormatException here if the event id extra was missing or
        // not numeric.
        createPosterDao.eventID = Integer.parseInt(eventId);
        return createPosterDao;
    }

    /**
     * requestType 1 (gallery) asks with request code 3, any other value (camera) with 4.
     * onRequestPermissionsResult dispatches on those two codes.
     */
    public void showPermissionDialog(final int requestType) {
        // Pressing Not now only shows a toast, so the picker or camera does not open until the
        // user taps again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.access_media_permissions_msg));
        builder.setPositiveButton(getString(R.string.continue_txt),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (requestType == 1) {
                            ActivityCompat.requestPermissions(PhotoEditorActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    3);
                        } else {
                            ActivityCompat.requestPermissions(PhotoEditorActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    4);
                        }
                    }
                });
        builder.setNegativeButton(getString(R.string.not_now),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(PhotoEditorActivity.this,getString(R.string.media_access_denied_msg),Toast.LENGTH_SHORT).show();
                    }
                });
        builder.show();
    }

    /**
     * With write permission, API levels below KitKat get an ACTION_GET_CONTENT chooser with
     * request code 1. KitKat and later get ACTION_OPEN_DOCUMENT with code 2. onActivityResult
     * resolves a code 1 result to a file path, and a code 2 result is read straight from its URI.
     */
    protected void openImagePicker() {
        int writePermission = PermissionChecker.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission == PermissionChecker.PERMISSION_GRANTED) {
            Intent imageChooserIntent = null;
            int requestCode = 1;
            if (!isKitKatOrLater) {
                Intent getContentIntent = new Intent();
                getContentIntent.setType("image/*");
                getContentIntent.setAction(Intent.ACTION_GET_CONTENT);

                imageChooserIntent = Intent.createChooser(getContentIntent,
                        getString(R.string.upload_picker_title));
            } else {
                imageChooserIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                imageChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                imageChooserIntent.setType("image/*");
                requestCode = 2;
            }
            startActivityForResult(imageChooserIntent, requestCode);
        } else {
            // Without permission, the rationale dialog asks for it with request code 3, and
            // onRequestPermissionsResult then opens the picker itself.
            showPermissionDialog(1);
        }
    }

    protected void openCamera() {
        int cameraPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (cameraPermission == PermissionChecker.PERMISSION_GRANTED) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // The URI can be null when storage is not mounted or the folder cannot be made.
            // createCameraImageUri also records cameraPath, which request code 0 reads in
            // onActivityResult.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraImageUri());
            cameraIntent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(Intent.createChooser(cameraIntent,
                    getString(R.string.upload_picker_title)), 0);
        } else {
            // Without camera permission, the rationale dialog requests it with code 4, and
            // onRequestPermissionsResult repeats this launch.
            showPermissionDialog(2);
        }
    }

    protected Uri createCameraImageUri() {
        if (isExternalStorageMounted()) {
            File imageDirectory = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoEditor");

            if (!imageDirectory.exists() && !imageDirectory.mkdirs()) {
                Log.d("MediaAbstractActivity", getString(R.string.directory_create_fail));
                return null;
            }
            String time = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
            cameraPath = imageDirectory.getPath() + File.separator + time;
            Log.d("MediaAbstractActivity", "selected camera path " + cameraPath);
            File file = new File(cameraPath);
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
            return Uri.fromFile(file);
        }
        return null;
    }

    /**
     * Only the MEDIA_MOUNTED state counts; read-only and other states give false.
     */
    protected boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public Uri getImageUriFromIntent(Intent data) {
        if(data != null) {
            String action = data.getAction();
            if(action != null) {
                action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
            }
        }
        return data.getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and unknown request codes skip all handling and go straight to the
        // superclass.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1
                || requestCode == 0
                || requestCode == 2)) {
            if (requestCode == 1) {
                // Code 1 (GET_CONTENT) only resolves a file path here; the decode happens in the
                // shared block below.
                imageUri = data.getData();
                imagePath = getRealPathFromUri(imageUri);

            } else if (requestCode == 2) {
                // Code 2 (OPEN_DOCUMENT) reads the bitmap straight from the URI through the
                // content resolver and shows it at once. imagePath stays as it was, so the shared
                // block below is skipped unless an earlier path is still set.
                imageUri = data.getData();
                Uri finalImageUri = getImageUriFromIntent(data);

                try {
                    Bitmap bM = MediaStore.Images.Media.getBitmap(this.getContentResolver(), finalImageUri);
                    editedBitmap = bM;
                    imageLoaded = true;
                    showBitmap(editedBitmap);
                }catch(IOException IE){
                    // A failed read is only logged; nothing is added to the editor.
                    IE.printStackTrace();
                }
                System.gc();
            } else if (requestCode == 0) {
                Log.e("CameraDemo", "Pic saved");
                // Code 0 is the camera. The photo is already in the file named by cameraPath, so
                // only the path is handed on.
                imagePath = cameraPath;

            }
            // Shared by codes 1 and 0: decodes the file at imagePath at full size and adds it to
            // the editor as an image.
            if (UtilFunctions.isNotEmpty(imagePath)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                editedBitmap = BitmapFactory.decodeFile(imagePath, options);
                // Shown once: a later gallery pick (request code 2) must not add this photo again.
                imagePath = null;
                imageLoaded = true;
                showBitmap(editedBitmap);
                System.gc();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Resolves a picked URI to a file path, or returns null if it cannot. Document URIs on KitKat
     * and later are split by provider. Other URIs go by scheme: content URIs are looked up through
     * GalleryUtils.getDataColumn, and file URIs give their path directly.
     */
    @TargetApi(19)
    protected String getRealPathFromUri(Uri contentUri) {
        // document URIs are only resolved on KitKat and newer
        if (isKitKatOrLater && DocumentsContract.isDocumentUri(this, contentUri)) {
            if (GalleryUtils.isExternalStorageDocument(contentUri)) {
                String docId = DocumentsContract.getDocumentId(contentUri);
                // For example, the document id "primary:DCIM/a.jpg" splits into the type "primary"
                // and "DCIM/a.jpg", which gives the external storage root plus "/DCIM/a.jpg". Any
                // other volume type falls through to the final return null.
                String[] split = docId.split(":");
                String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
            // DownloadsProvider
            else if (GalleryUtils.isDownloadsDocument(contentUri)) {

                // The downloads document id is parsed as a long, so Long.valueOf throws
                // NumberFormatException for a non-numeric id.
                final String id = DocumentsContract.getDocumentId(contentUri);
                final Uri contentUri2 = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/my_downloads"), Long.valueOf(id));

                return GalleryUtils.getDataColumn(this, contentUri2, null, null);

            }
            // MediaProvider
            else if (GalleryUtils.isMediaDocument(contentUri)) {
                final String docId = DocumentsContract.getDocumentId(contentUri);
                // For example, "image:42" selects the images table with _id=42. A type other than
                // image, video or audio leaves contentUri3 null when it is passed on.
                final String[] split = docId.split(":");
                final String type = split[0];

                Uri contentUri3 = null;
                if ("image".equals(type)) {
                    contentUri3 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri3 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri3 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                String selection = "_id=?";
                String[] selectionArgs = new String[] {
                        split[1]
                };

                return GalleryUtils.getDataColumn(this, contentUri3, selection, selectionArgs);

            }
        } else if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            return GalleryUtils.getDataColumn(this, contentUri, null, null);
        } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
            return contentUri.getPath();
        }
        return null;
    }

    public void showBitmap(Bitmap photo) {
        // The picked photo is added as an item inside the editor; it does not replace the base
        // image. The sliding panel, if the layout has one, is collapsed afterwards.
        editorSdk.addImage(photo);
        if (slidingPanel != null) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission state is checked again here rather than read from grantResults. On a grant,
        // the request that showPermissionDialog interrupted is repeated.
        switch (requestCode) {
            case 3:
                if (PermissionChecker.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PermissionChecker.PERMISSION_GRANTED) {
                    Intent imageChooserIntent = null;
                    int requestCode2 = 1;
                    if (!isKitKatOrLater) {
                        Intent getContentIntent = new Intent();
                        getContentIntent.setType("image/jpeg");
                        getContentIntent.setAction(Intent.ACTION_GET_CONTENT);
                        imageChooserIntent = Intent.createChooser(getContentIntent,
                                getString(R.string.upload_picker_title));

                    } else {
                        imageChooserIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        imageChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        imageChooserIntent.setType("image/jpeg");
                        requestCode2 = 2;
                    }
                    startActivityForResult(imageChooserIntent, requestCode2);
                } else {
                    Toast.makeText(this,getString(R.string.media_access_denied_msg),Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (PermissionChecker.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        == PermissionChecker.PERMISSION_GRANTED) {
                    // Same launch as openCamera: an empty VmPolicy, a fresh output URI that also
                    // sets cameraPath, and request code 0.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraImageUri());
                    cameraIntent.putExtra("outputFormat",
                            Bitmap.CompressFormat.JPEG.toString());
                    startActivityForResult(Intent.createChooser(cameraIntent,
                            getString(R.string.upload_picker_title)), 0);
                } else {
                    Toast.makeText(this,getString(R.string.media_access_denied_msg),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Returns true only for a connected active network. Above API 22 it also needs some network
     * that reports NET_CAPABILITY_VALIDATED; on 22 and below, being connected is enough. When the
     * result is false and the flag is set, a "No connection" toast is shown.
     */
    public boolean isNetworkAvailable(boolean showNoConnectionNotification) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean result = false;
        if (networkInfo != null && networkInfo.isConnected()) {

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                int counter = connectivityManager.getAllNetworks().length;
                // Stops at the first validated network. result keeps the value from the last
                // network checked, so it is false only if none is validated.
                for (int i = 0; i < counter; i++) {
                    final Network network = connectivityManager.getAllNetworks()[i];
                    final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    result = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    if (result)
                        break;
                }
            } else {
                result = true;
            }
        }
        if (!result && showNoConnectionNotification) {
            Toast.makeText(this, "No connection", Toast.LENGTH_LONG).show();
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps repeated resumes from duplicating entries. Each of the ten names
        // must match a file assets/fonts/<name>.ttf for the font dialog and the text popup.
        fontNames.clear();
        fontNames.add("Glegoo");
        fontNames.add("MajorMonoDisplay");
        fontNames.add("Merienda");
        fontNames.add("Mukta");
        fontNames.add("Rajdhani");
        fontNames.add("Satisfy");
        fontNames.add("Staatliches");
        fontNames.add("Tangerine");
        fontNames.add("Teko");
        fontNames.add("TitilliumWeb");
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each opening builds a new dialog and adapter over the static list. The OK button
                // only dismisses it, because a tap on a row has already written currentFont.
                AlertDialog.Builder builder=new AlertDialog.Builder(new ContextThemeWrapper(PhotoEditorActivity.this,R.style.DialogTheme));
                View v = getLayoutInflater().inflate(R.layout.typefaces_listview, null);
                builder.setView(v);
                fontListView=v.findViewById(R.id.listView);
                fontAdapter= new MyAdapter(PhotoEditorActivity.this, R.layout.typeface_view, fontNames);
                fontListView.setAdapter(fontAdapter);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
                builder.show();
            }
        });
    }
}
