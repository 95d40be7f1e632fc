/*
 * Shows a list of colour integers as round swatches and reports the tapped colour to one
 * registered OnColorPickerClickListener. onBindViewHolder draws each swatch through
 * applyColorToView. Each holder's click handler looks up the colour by its current adapter
 * position in the same list given to the constructor. The listener can be set or replaced at any
 * time, and clicks while none is set are ignored.
 */
package com.valberia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.utils.FontsOverride;

import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    private List<Integer> colors;
    /**
     * Swatch geometry in pixels: the colour oval's size, the white oval's padding and size, and
     * the top-left corner used for both ovals' bounds.
     */
    private int circleSize = 20;
    private int paddingSize = 10;
    private int smallCircleSize = 5;
    private int offset = 0;
    private Context context;

    private OnColorPickerClickListener listener;

    public ColorPickerAdapter(@NonNull Context context, @NonNull List<Integer> colorPalette) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.colors = colorPalette;
    }

    private LayoutInflater inflater;

    @Override
    public ColorPickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps the layout params from
        // its own layout.
        View itemView = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        fontsOverride.applyFont((ViewGroup) itemView);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        applyColorToView(holder.colorView, colors.get(position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View colorView;

        public ViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_picker_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current place in the adapter rather than
                    // the position it had when last bound.
                    if (listener != null)
                        listener.onColorPicked(colors.get(getAdapterPosition()));
                }
            });

        }

    }

    /**
     * Builds a new two-layer background on each bind. A white oval padded by paddingSize on every
     * side comes first and the colour oval second, since LayerDrawable draws its array in order.
     */
    private void applyColorToView(View v, int color) {
        v.setVisibility(View.VISIBLE);
        ShapeDrawable ovalSmall = new ShapeDrawable(new OvalShape());
        ovalSmall.setIntrinsicHeight(circleSize);
        ovalSmall.setIntrinsicWidth(circleSize);
        ovalSmall.setBounds(new Rect(offset, offset, circleSize, circleSize));
        ovalSmall.getPaint().setColor(color);
        ShapeDrawable ovalEmpty = new ShapeDrawable(new OvalShape());
        ovalEmpty.setIntrinsicHeight(smallCircleSize);
        ovalEmpty.setIntrinsicWidth(smallCircleSize);
        ovalEmpty.setBounds(new Rect(offset, offset, smallCircleSize, smallCircleSize));
        ovalEmpty.getPaint().setColor(Color.WHITE);
        ovalEmpty.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);

        Drawable[] drawables = new Drawable[]{ovalEmpty, ovalSmall};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // Replaces whatever background a recycled holder had, so no earlier swatch stays visible.
        v.setBackgroundDrawable(layerDrawable);
    }

    /**
     * Callback that receives the colour integer of the tapped swatch.
     */
    public interface OnColorPickerClickListener {
        void onColorPicked(int pickedColor);
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener listener) {
        this.listener = listener;
    }

}
