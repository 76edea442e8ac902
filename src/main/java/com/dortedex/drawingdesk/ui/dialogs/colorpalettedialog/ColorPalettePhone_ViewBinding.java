/*
 * Looks up every view the ColorPalettePhone screen uses under one root view, stores each in the
 * matching field of the target, and sends clicks on seven of those views to the target's single
 * onViewClicked method. The constructor must run before the target reads any of these fields,
 * since they stay unset until then. unbind undoes both parts: it clears every field and detaches
 * the seven click listeners. A binding can be unbound only once, and a missing view or a view of
 * the wrong class makes the constructor throw instead of leaving a field null.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.coloringview.ColorPicker.ColorPickerView;
import com.dortedex.coloringview.ColorPicker.Sliders.BrightnessSlideBar;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.etdoubleclick.DoubleClickEditText;

/**
 * Butter Knife binding object for one ColorPalettePhone; the target keeps it as an Unbinder and
 * calls unbind when its views should be released.
 */
public class ColorPalettePhone_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its sign that the bindings
     * were already cleared.
     */
    private ColorPalettePhone target;

    /**
     * Each of these view fields holds one view that was given a click listener, so unbind can
     * remove that listener later; plain bound views need no such reference.
     */
    private View view7f0a052e;

    private View view7f0a01ab;

    private View view7f0a010e;

    private View view7f0a0110;

    private View view7f0a01b2;

    private View view7f0a052f;

    private View view7f0a02a1;

    /**
     * Uses the window's decor view as the search root, so the whole window tree is searched;
     * getWindow must return a window whose content already holds every required id, or the lookups
     * below throw.
     */
    public ColorPalettePhone_ViewBinding(ColorPalettePhone target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs every lookup in one pass; if any required view is absent, the constructor throws part
     * way through and leaves the target with only the fields before it set.
     */
    public ColorPalettePhone_ViewBinding(final ColorPalettePhone target, View source) {
        this.target = target;

        // Reused for each clickable view, which needs both a field assignment and a listener and
        // so is looked up and cast in two separate steps.
        View view;
        // findRequiredViewAsType finds the id under source and casts it in one call, throwing with
        // the quoted description if the id is missing or the class does not match.
        target.imSelectedColor = Utils.findRequiredViewAsType(source, R.id.imSelectedColor, "field 'imSelectedColor'", ImageView.class);
        // The description names both the field and the click method, so a missing view reports
        // both uses in the exception message.
        view = Utils.findRequiredView(source, R.id.imPreviouslySelectedColor, "field 'imPreviouslySelectedColor' and method 'onViewClicked'");
        target.imPreviouslySelectedColor = Utils.castView(view, R.id.imPreviouslySelectedColor, "field 'imPreviouslySelectedColor'", ImageView.class);
        // Kept only so unbind can detach the listener set on the next line.
        view7f0a052e = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its
        // instances and re-enables it on the next main-thread pass, so a second tap on any of
        // these seven views in the same pass is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through unchanged, so one handler method serves every
                // clickable view bound here.
                target.onViewClicked(v);
            }
        });
        target.imColorPick = Utils.findRequiredViewAsType(source, R.id.imColorPick, "field 'imColorPick'", ImageView.class);
        target.selectedColorContainer = Utils.findRequiredViewAsType(source, R.id.selectedColorContainer, "field 'selectedColorContainer'", LinearLayout.class);
        target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
        target.brightnessSlideBar = Utils.findRequiredViewAsType(source, R.id.brightnessSlideBar, "field 'brightnessSlideBar'", BrightnessSlideBar.class);
        target.tvColorTitle = Utils.findRequiredViewAsType(source, R.id.tvColorTitle, "field 'tvColorTitle'", TextView.class);
        target.colorPaletteRecyclerView = Utils.findRequiredViewAsType(source, R.id.colorPaletteRecyclerView, "field 'colorPaletteRecyclerView'", RecyclerView.class);
        target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rvContainer, "field 'rvContainer'", RelativeLayout.class);
        // The image view is bound without a listener; clicks are taken by the enclosing container
        // bound next, so taps on either one reach the handler only through the container.
        target.imPaletteThemeView = Utils.findRequiredViewAsType(source, R.id.imPaletteThemeView, "field 'imPaletteThemeView'", ImageView.class);
        // Same two-step pattern as above: the container is both a RelativeLayout field and a click
        // source.
        view = Utils.findRequiredView(source, R.id.btnPaletteThemeView, "field 'btnPaletteThemeView' and method 'onViewClicked'");
        target.btnPaletteThemeView = Utils.castView(view, R.id.btnPaletteThemeView, "field 'btnPaletteThemeView'", RelativeLayout.class);
        view7f0a01ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imColorPaletteView = Utils.findRequiredViewAsType(source, R.id.imColorPaletteView, "field 'imColorPaletteView'", ImageView.class);
        // Another container with the same click routing; the image view above it is bound without
        // a listener.
        view = Utils.findRequiredView(source, R.id.btnColorPaletteView, "field 'btnColorPaletteView' and method 'onViewClicked'");
        target.btnColorPaletteView = Utils.castView(view, R.id.btnColorPaletteView, "field 'btnColorPaletteView'", RelativeLayout.class);
        view7f0a010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imColorPickerView = Utils.findRequiredViewAsType(source, R.id.imColorPickerView, "field 'imColorPickerView'", ImageView.class);
        // Third container of this kind; all three send their clicks to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.btnColorPickerView, "field 'btnColorPickerView' and method 'onViewClicked'");
        target.btnColorPickerView = Utils.castView(view, R.id.btnColorPickerView, "field 'btnColorPickerView'", RelativeLayout.class);
        view7f0a0110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here the lookups are field-only; their order matters only for which missing id is
        // reported first.
        target.dialogTopActionBar = Utils.findRequiredViewAsType(source, R.id.dialogTopActionBar, "field 'dialogTopActionBar'", LinearLayout.class);
        target.actionBarPart1 = Utils.findRequiredViewAsType(source, R.id.actionBarPart1, "field 'actionBarPart1'", LinearLayout.class);
        target.actionBarPart2 = Utils.findRequiredViewAsType(source, R.id.actionBarPart2, "field 'actionBarPart2'", RelativeLayout.class);
        target.imColorUpdatePhone = Utils.findRequiredViewAsType(source, R.id.imColorUpdatePhone, "field 'imColorUpdatePhone'", ImageView.class);
        target.colorSelectionContainer = Utils.findRequiredViewAsType(source, R.id.colorSelectionContainer, "field 'colorSelectionContainer'", RelativeLayout.class);
        target.view1BottomContainer = Utils.findRequiredViewAsType(source, R.id.view1BottomContainer, "field 'view1BottomContainer'", LinearLayout.class);
        target.view1UpperContainer = Utils.findRequiredViewAsType(source, R.id.view1UpperContainer, "field 'view1UpperContainer'", LinearLayout.class);
        target.dialogContainerPhone = Utils.findRequiredViewAsType(source, R.id.dialogContainerPhone, "field 'dialogContainerPhone'", LinearLayout.class);
        target.view1BottomLayout = Utils.findRequiredViewAsType(source, R.id.view1BottomLayout, "field 'view1BottomLayout'", LinearLayout.class);
        target.view1UpperLayout = Utils.findRequiredViewAsType(source, R.id.view1UpperLayout, "field 'view1UpperLayout'", LinearLayout.class);
        target.brightnessSlideBarContainer = Utils.findRequiredViewAsType(source, R.id.brightnessSlideBarContainer, "field 'brightnessSlideBarContainer'", RelativeLayout.class);
        target.cpPickerView = Utils.findRequiredViewAsType(source, R.id.cpPickerView, "field 'cpPickerView'", LinearLayout.class);
        target.view2UpperContainer = Utils.findRequiredViewAsType(source, R.id.view2UpperContainer, "field 'view2UpperContainer'", LinearLayout.class);
        target.view2UpperLayout = Utils.findRequiredViewAsType(source, R.id.view2UpperLayout, "field 'view2UpperLayout'", LinearLayout.class);
        target.tvColorTitle2 = Utils.findRequiredViewAsType(source, R.id.tvColorTitle2, "field 'tvColorTitle2'", TextView.class);
        target.colorPaletteRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.colorPaletteRecyclerView2, "field 'colorPaletteRecyclerView2'", RecyclerView.class);
        target.rvContainer2 = Utils.findRequiredViewAsType(source, R.id.rvContainer2, "field 'rvContainer2'", RelativeLayout.class);
        target.view2BottomContainer = Utils.findRequiredViewAsType(source, R.id.view2BottomContainer, "field 'view2BottomContainer'", LinearLayout.class);
        target.view2BottomLayout = Utils.findRequiredViewAsType(source, R.id.view2BottomLayout, "field 'view2BottomLayout'", LinearLayout.class);
        // Each channel binds a name label, a SeekBar and a value label; no SeekBar listener is
        // attached here, so slider changes reach the target only through listeners it sets itself.
        target.tvNameH = Utils.findRequiredViewAsType(source, R.id.tvNameH, "field 'tvNameH'", TextView.class);
        target.seekBarH = Utils.findRequiredViewAsType(source, R.id.seekBarH, "field 'seekBarH'", SeekBar.class);
        target.tvValueH = Utils.findRequiredViewAsType(source, R.id.tvValueH, "field 'tvValueH'", TextView.class);
        target.tvNameS = Utils.findRequiredViewAsType(source, R.id.tvNameS, "field 'tvNameS'", TextView.class);
        target.seekBarS = Utils.findRequiredViewAsType(source, R.id.seekBarS, "field 'seekBarS'", SeekBar.class);
        target.tvValueS = Utils.findRequiredViewAsType(source, R.id.tvValueS, "field 'tvValueS'", TextView.class);
        target.tvNameL = Utils.findRequiredViewAsType(source, R.id.tvNameL, "field 'tvNameL'", TextView.class);
        target.seekBarL = Utils.findRequiredViewAsType(source, R.id.seekBarL, "field 'seekBarL'", SeekBar.class);
        target.tvValueL = Utils.findRequiredViewAsType(source, R.id.tvValueL, "field 'tvValueL'", TextView.class);
        // The R, G and B rows follow the same three-view pattern as the H, S and L rows.
        target.tvNameR = Utils.findRequiredViewAsType(source, R.id.tvNameR, "field 'tvNameR'", TextView.class);
        target.seekBarR = Utils.findRequiredViewAsType(source, R.id.seekBarR, "field 'seekBarR'", SeekBar.class);
        target.tvValueR = Utils.findRequiredViewAsType(source, R.id.tvValueR, "field 'tvValueR'", TextView.class);
        target.tvNameG = Utils.findRequiredViewAsType(source, R.id.tvNameG, "field 'tvNameG'", TextView.class);
        target.seekBarG = Utils.findRequiredViewAsType(source, R.id.seekBarG, "field 'seekBarG'", SeekBar.class);
        target.tvValueG = Utils.findRequiredViewAsType(source, R.id.tvValueG, "field 'tvValueG'", TextView.class);
        target.tvNameB = Utils.findRequiredViewAsType(source, R.id.tvNameB, "field 'tvNameB'", TextView.class);
        target.seekBarB = Utils.findRequiredViewAsType(source, R.id.seekBarB, "field 'seekBarB'", SeekBar.class);
        target.tvValueB = Utils.findRequiredViewAsType(source, R.id.tvValueB, "field 'tvValueB'", TextView.class);
        target.seekBarContainer = Utils.findRequiredViewAsType(source, R.id.seekBarContainer, "field 'seekBarContainer'", LinearLayout.class);
        // Mirrors the earlier selected-color image and previously-selected-color pair under
        // different ids, so both sets of views exist at once and the target must keep them in step
        // itself.
        target.imSelectedColor2 = Utils.findRequiredViewAsType(source, R.id.imSelectedColor2, "field 'imSelectedColor2'", ImageView.class);
        // Also routed to onViewClicked, giving two previously-selected-color views that share the
        // handler.
        view = Utils.findRequiredView(source, R.id.imPreviouslySelectedColor2, "field 'imPreviouslySelectedColor2' and method 'onViewClicked'");
        target.imPreviouslySelectedColor2 = Utils.castView(view, R.id.imPreviouslySelectedColor2, "field 'imPreviouslySelectedColor2'", ImageView.class);
        view7f0a052f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.selectedColorContainerInside2 = Utils.findRequiredViewAsType(source, R.id.selectedColorContainerInside2, "field 'selectedColorContainerInside2'", LinearLayout.class);
        target.selectedColorContainer2 = Utils.findRequiredViewAsType(source, R.id.selectedColorContainer2, "field 'selectedColorContainer2'", RelativeLayout.class);
        // Bound as the DoubleClickEditText class from the project's own utilities; a view of any
        // class that cannot be cast to it makes the cast throw.
        target.etHexadecimal = Utils.findRequiredViewAsType(source, R.id.etHexadecimal, "field 'etHexadecimal'", DoubleClickEditText.class);
        target.etHexadecimalContainer = Utils.findRequiredViewAsType(source, R.id.etHexadecimalContainer, "field 'etHexadecimalContainer'", LinearLayout.class);
        target.hexadecimalContainer = Utils.findRequiredViewAsType(source, R.id.hexadecimalContainer, "field 'hexadecimalContainer'", CardView.class);
        target.cpPaletteView = Utils.findRequiredViewAsType(source, R.id.cpPaletteView, "field 'cpPaletteView'", LinearLayout.class);
        // The plus button itself is the click source here, an ImageView rather than a container.
        view = Utils.findRequiredView(source, R.id.btnPlus, "field 'btnPlus' and method 'onViewClicked'");
        target.btnPlus = Utils.castView(view, R.id.btnPlus, "field 'btnPlus'", ImageView.class);
        view7f0a01b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pvPlusContainer = Utils.findRequiredViewAsType(source, R.id.pvPlusContainer, "field 'pvPlusContainer'", RelativeLayout.class);
        target.colorPaletteListRecyclerView = Utils.findRequiredViewAsType(source, R.id.colorPaletteListRecyclerView, "field 'colorPaletteListRecyclerView'", RecyclerView.class);
        target.cpThemeView = Utils.findRequiredViewAsType(source, R.id.cpThemeView, "field 'cpThemeView'", LinearLayout.class);
        target.cpThemeViewChild = Utils.findRequiredViewAsType(source, R.id.cpThemeViewChild, "field 'cpThemeViewChild'", LinearLayout.class);
        target.rvListContainer = Utils.findRequiredViewAsType(source, R.id.rvListContainer, "field 'rvListContainer'", RelativeLayout.class);
        // As with the earlier image-and-container pairs, the close icon has no listener; the
        // closeContainer bound next receives the click.
        target.imClose = Utils.findRequiredViewAsType(source, R.id.imClose, "field 'imClose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.closeContainer, "field 'closeContainer' and method 'onViewClicked'");
        target.closeContainer = Utils.castView(view, R.id.closeContainer, "field 'closeContainer'", RelativeLayout.class);
        view7f0a02a1 = view;
        // Seventh and last listener; unbind removes exactly these seven.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the views held by the target and detaches the click listeners set by the
     * constructor, so only one call is allowed per binding.
     */
    @Override
    public void unbind() {
        ColorPalettePhone target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a later call fails at the check above even though the
        // local copy is still used below.
        this.target = null;

        // After these assignments, target code that reads any bound field gets null, so it must
        // not touch its views once unbind has run.
        target.imSelectedColor = null;
        target.imPreviouslySelectedColor = null;
        target.imColorPick = null;
        target.selectedColorContainer = null;
        target.colorPickerView = null;
        target.brightnessSlideBar = null;
        target.tvColorTitle = null;
        target.colorPaletteRecyclerView = null;
        target.rvContainer = null;
        target.imPaletteThemeView = null;
        target.btnPaletteThemeView = null;
        target.imColorPaletteView = null;
        target.btnColorPaletteView = null;
        target.imColorPickerView = null;
        target.btnColorPickerView = null;
        target.dialogTopActionBar = null;
        target.actionBarPart1 = null;
        target.actionBarPart2 = null;
        target.imColorUpdatePhone = null;
        target.colorSelectionContainer = null;
        target.view1BottomContainer = null;
        target.view1UpperContainer = null;
        target.dialogContainerPhone = null;
        target.view1BottomLayout = null;
        target.view1UpperLayout = null;
        target.brightnessSlideBarContainer = null;
        target.cpPickerView = null;
        target.view2UpperContainer = null;
        target.view2UpperLayout = null;
        target.tvColorTitle2 = null;
        target.colorPaletteRecyclerView2 = null;
        target.rvContainer2 = null;
        target.view2BottomContainer = null;
        target.view2BottomLayout = null;
        target.tvNameH = null;
        target.seekBarH = null;
        target.tvValueH = null;
        target.tvNameS = null;
        target.seekBarS = null;
        target.tvValueS = null;
        target.tvNameL = null;
        target.seekBarL = null;
        target.tvValueL = null;
        target.tvNameR = null;
        target.seekBarR = null;
        target.tvValueR = null;
        target.tvNameG = null;
        target.seekBarG = null;
        target.tvValueG = null;
        target.tvNameB = null;
        target.seekBarB = null;
        target.tvValueB = null;
        target.seekBarContainer = null;
        target.imSelectedColor2 = null;
        target.imPreviouslySelectedColor2 = null;
        target.selectedColorContainerInside2 = null;
        target.selectedColorContainer2 = null;
        target.etHexadecimal = null;
        target.etHexadecimalContainer = null;
        target.hexadecimalContainer = null;
        target.cpPaletteView = null;
        target.btnPlus = null;
        target.pvPlusContainer = null;
        target.colorPaletteListRecyclerView = null;
        target.cpThemeView = null;
        target.cpThemeViewChild = null;
        target.rvListContainer = null;
        target.imClose = null;
        target.closeContainer = null;

        // Each anonymous listener captures target, so removing it stops the view tree from holding
        // the target; without it a later click would call onViewClicked while every field is null.
        view7f0a052e.setOnClickListener(null);
        view7f0a052e = null;
        view7f0a01ab.setOnClickListener(null);
        view7f0a01ab = null;
        view7f0a010e.setOnClickListener(null);
        view7f0a010e = null;
        view7f0a0110.setOnClickListener(null);
        view7f0a0110 = null;
        view7f0a052f.setOnClickListener(null);
        view7f0a052f = null;
        view7f0a01b2.setOnClickListener(null);
        view7f0a01b2 = null;
        // The saved view reference is dropped as well, so the binding itself no longer holds any
        // view.
        view7f0a02a1.setOnClickListener(null);
        view7f0a02a1 = null;
    }
}
