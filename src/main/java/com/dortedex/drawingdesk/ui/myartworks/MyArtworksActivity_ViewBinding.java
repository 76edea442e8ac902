/*
 * Looks up every view the MyArtworksActivity screen uses, stores each one into a field of the
 * activity, and attaches click listeners that send taps back to the activity's handler methods.
 * The constructor does all of this in one pass. Required lookups throw if the inflated layout
 * lacks the id or the view has the wrong class, while optional lookups leave the field null. Every
 * view that gets a listener is also kept in a private field here, so unbind can later detach that
 * listener. unbind may run only once, after construction; it nulls the activity's fields and the
 * held views, cutting the references between the activity, its views and the listeners.
 */
package com.dortedex.drawingdesk.ui.myartworks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;

/**
 * As an Unbinder, its only public action after construction is unbind, which undoes what the
 * constructor set up on the activity and its views.
 */
public class MyArtworksActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until unbind, and unbind reads a null
     * here as proof that it has already run.
     */
    private MyArtworksActivity target;

    /**
     * Keeps the view that received a click listener so unbind can remove that listener later; it
     * is set right after the matching required lookup. Each view field below plays the same role
     * for one clickable view.
     */
    private View view7f0a017e;

    private View view7f0a0226;

    private View view7f0a00fb;

    private View view7f0a013d;

    private View view7f0a01c7;

    private View view7f0a0225;

    private View view7f0a0129;

    private View view7f0a01b2;

    /**
     * Assigned only when the optional btnPlusPhone view exists, so it can stay null for the
     * binding's whole life; unbind checks it before use.
     */
    private View view7f0a01b3;

    private View view7f0a0177;

    private View view7f0a01f0;

    private View view7f0a0112;

    private View view7f0a012c;

    private View view7f0a01ad;

    /**
     * This field and the next four hold the optional ...Portrait buttons. Like view7f0a01b3, each
     * stays null when the source view tree has no view with that id.
     */
    private View view7f0a0178;

    private View view7f0a01f1;

    private View view7f0a0113;

    private View view7f0a012d;

    private View view7f0a01ae;

    private View view7f0a018e;

    /**
     * Holds btnSignIn, the only clickable view here bound as a CardView instead of a
     * RelativeLayout.
     */
    private View view7f0a01e8;

    /**
     * Binds against the window's decor view, so any view in the activity's content can be found.
     * The activity's content must already be set when this runs, or the required lookups throw.
     */
    public MyArtworksActivity_ViewBinding(MyArtworksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns every field and listener in source order. If a required lookup throws partway, the
     * fields after it stay unassigned, but the views handled before it keep their listeners
     * pointing at target.
     */
    public MyArtworksActivity_ViewBinding(final MyArtworksActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw lookup result while castView checks its
        // class, the field is assigned and the listener is attached.
        View view;
        // A required lookup throws an IllegalStateException naming the field when the id is
        // missing or the view is not an ImageView. A misconfigured layout therefore fails at bind
        // time and never leaves this field null.
        target.imLocalArtworks = Utils.findRequiredViewAsType(source, R.id.imLocalArtworks, "field 'imLocalArtworks'", ImageView.class);
        target.imLocalArtworksSelected = Utils.findRequiredViewAsType(source, R.id.imLocalArtworksSelected, "field 'imLocalArtworksSelected'", ImageView.class);
        // For clickable views the lookup and the cast are split, so the same View reference can be
        // stored both in the activity field and in view7f0a017e. The description names the field
        // and the handler, and it appears in the error if the lookup fails.
        view = Utils.findRequiredView(source, R.id.btnLocalArtworks, "field 'btnLocalArtworks' and method 'onViewClicked'");
        target.btnLocalArtworks = Utils.castView(view, R.id.btnLocalArtworks, "field 'btnLocalArtworks'", RelativeLayout.class);
        view7f0a017e = view;
        // Butterknife's DebouncingOnClickListener drops rapid repeated clicks, so a quick double
        // tap here usually reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The tapped view is passed on so that the single onViewClicked handler can tell
                // which button fired. The same handler is shared by btnUploadedArtworks, btnBack,
                // btnExport, btnRecolor, btnUpload, btnDelete, btnPlus and btnMoveArtwork.
                target.onViewClicked(clicked);
            }
        });
        target.imUploadedArtworks = Utils.findRequiredViewAsType(source, R.id.imUploadedArtworks, "field 'imUploadedArtworks'", ImageView.class);
        target.imUploadedArtworksSelected = Utils.findRequiredViewAsType(source, R.id.imUploadedArtworksSelected, "field 'imUploadedArtworksSelected'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnUploadedArtworks, "field 'btnUploadedArtworks' and method 'onViewClicked'");
        target.btnUploadedArtworks = Utils.castView(view, R.id.btnUploadedArtworks, "field 'btnUploadedArtworks'", RelativeLayout.class);
        view7f0a0226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
        view7f0a00fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound as a CardView, so a layout that gives topToolContainer a different class fails the
        // cast here.
        target.topToolContainer = Utils.findRequiredViewAsType(source, R.id.topToolContainer, "field 'topToolContainer'", CardView.class);
        target.topToolContainerBG = Utils.findRequiredViewAsType(source, R.id.topToolContainerBG, "field 'topToolContainerBG'", RelativeLayout.class);
        target.imExport = Utils.findRequiredViewAsType(source, R.id.imExport, "field 'imExport'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnExport, "field 'btnExport' and method 'onViewClicked'");
        target.btnExport = Utils.castView(view, R.id.btnExport, "field 'btnExport'", RelativeLayout.class);
        view7f0a013d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imRecolor = Utils.findRequiredViewAsType(source, R.id.imRecolor, "field 'imRecolor'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnRecolor, "field 'btnRecolor' and method 'onViewClicked'");
        target.btnRecolor = Utils.castView(view, R.id.btnRecolor, "field 'btnRecolor'", RelativeLayout.class);
        view7f0a01c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imUpload = Utils.findRequiredViewAsType(source, R.id.imUpload, "field 'imUpload'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
        target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", RelativeLayout.class);
        view7f0a0225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imDelete = Utils.findRequiredViewAsType(source, R.id.imDelete, "field 'imDelete'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", RelativeLayout.class);
        view7f0a0129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // bottomToolContainer is a LinearLayout, while its BG sibling on the next line is a
        // RelativeLayout; each lookup checks its own class.
        target.bottomToolContainer = Utils.findRequiredViewAsType(source, R.id.bottomToolContainer, "field 'bottomToolContainer'", LinearLayout.class);
        target.bottomToolContainerBG = Utils.findRequiredViewAsType(source, R.id.bottomToolContainerBG, "field 'bottomToolContainerBG'", RelativeLayout.class);
        target.rvArtworksList = Utils.findRequiredViewAsType(source, R.id.rvArtworksList, "field 'rvArtworksList'", RecyclerView.class);
        target.artworksListContainer = Utils.findRequiredViewAsType(source, R.id.artworksListContainer, "field 'artworksListContainer'", RelativeLayout.class);
        // Optional lookup: if the layout has no rvArtworksListContainer, the field becomes null
        // and no exception is thrown. Activity code that reads this field, or any other field set
        // by findOptionalViewAsType below, has to allow for null.
        target.rvArtworksListContainer = Utils.findOptionalViewAsType(source, R.id.rvArtworksListContainer, "field 'rvArtworksListContainer'", RelativeLayout.class);
        target.bgForOpenDeskFromArtworkGallery = Utils.findRequiredViewAsType(source, R.id.bgForOpenDeskFromArtworkGallery, "field 'bgForOpenDeskFromArtworkGallery'", ImageView.class);
        target.rvBackupArtworksList = Utils.findRequiredViewAsType(source, R.id.rvBackupArtworksList, "field 'rvBackupArtworksList'", RecyclerView.class);
        target.rvFoldersList = Utils.findRequiredViewAsType(source, R.id.rvFoldersList, "field 'rvFoldersList'", RecyclerView.class);
        target.folderContainer = Utils.findRequiredViewAsType(source, R.id.folderContainer, "field 'folderContainer'", LinearLayout.class);
        // The resource id anim_loading does not match the field name animLoading, so renaming
        // either one means updating this pairing by hand.
        target.animLoading = Utils.findRequiredViewAsType(source, R.id.anim_loading, "field 'animLoading'", LottieAnimationView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", FrameLayout.class);
        // plusContainer, leftMargin and topMargin are all optional, so any of them may be null
        // after binding while imPlus and btnPlus below are required.
        target.plusContainer = Utils.findOptionalViewAsType(source, R.id.plusContainer, "field 'plusContainer'", RelativeLayout.class);
        target.leftMargin = Utils.findOptionalViewAsType(source, R.id.leftMargin, "field 'leftMargin'", RelativeLayout.class);
        target.topMargin = Utils.findOptionalViewAsType(source, R.id.topMargin, "field 'topMargin'", RelativeLayout.class);
        target.imPlus = Utils.findRequiredViewAsType(source, R.id.imPlus, "field 'imPlus'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnPlus, "field 'btnPlus' and method 'onViewClicked'");
        target.btnPlus = Utils.castView(view, R.id.btnPlus, "field 'btnPlus'", RelativeLayout.class);
        view7f0a01b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imPlusPhone = Utils.findOptionalViewAsType(source, R.id.imPlusPhone, "field 'imPlusPhone'", ImageView.class);
        // A plain findViewById is used in place of a required lookup, so a layout without
        // btnPlusPhone returns null. castView passes that null through, which leaves btnPlusPhone
        // null with no exception.
        view = source.findViewById(R.id.btnPlusPhone);
        target.btnPlusPhone = Utils.castView(view, R.id.btnPlusPhone, "field 'btnPlusPhone'", RelativeLayout.class);
        // The held reference and the listener are set only when the view exists, which is why
        // unbind checks view7f0a01b3 for null.
        if (view != null) {
            view7f0a01b3 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    // Unlike every other button, this one calls the no-argument onViewClicked, so
                    // that handler gets no view to tell which button was tapped.
                    target.onViewClicked();
                }
            });
        }
        target.folderViewBottomMargin = Utils.findOptionalViewAsType(source, R.id.folderViewBottomMargin, "field 'folderViewBottomMargin'", RelativeLayout.class);
        target.tvKidsDesk = Utils.findRequiredViewAsType(source, R.id.tvKidsDesk, "field 'tvKidsDesk'", TextView.class);
        // The desk buttons use a separate handler, onDeskOpenClicked, and the tapped view lets it
        // tell the Kids, Sketch, Coloring, Doodle and Photo buttons apart.
        view = Utils.findRequiredView(source, R.id.btnKidsDesk, "field 'btnKidsDesk' and method 'onDeskOpenClicked'");
        target.btnKidsDesk = Utils.castView(view, R.id.btnKidsDesk, "field 'btnKidsDesk'", RelativeLayout.class);
        view7f0a0177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDeskOpenClicked(clicked);
            }
        });
        target.tvSketchDesk = Utils.findRequiredViewAsType(source, R.id.tvSketchDesk, "field 'tvSketchDesk'", TextView.class);
        // Same required pattern as btnKidsDesk: a missing btnSketchDesk or tvSketchDesk throws
        // during binding.
        view = Utils.findRequiredView(source, R.id.btnSketchDesk, "field 'btnSketchDesk' and method 'onDeskOpenClicked'");
        target.btnSketchDesk = Utils.castView(view, R.id.btnSketchDesk, "field 'btnSketchDesk'", RelativeLayout.class);
        view7f0a01f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDeskOpenClicked(clicked);
            }
        });
        target.tvColoringDesk = Utils.findRequiredViewAsType(source, R.id.tvColoringDesk, "field 'tvColoringDesk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnColoringDesk, "field 'btnColoringDesk' and method 'onDeskOpenClicked'");
        target.btnColoringDesk = Utils.castView(view, R.id.btnColoringDesk, "field 'btnColoringDesk'", RelativeLayout.class);
        view7f0a0112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDeskOpenClicked(clicked);
            }
        });
        target.tvDoodleDesk = Utils.findRequiredViewAsType(source, R.id.tvDoodleDesk, "field 'tvDoodleDesk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnDoodleDesk, "field 'btnDoodleDesk' and method 'onDeskOpenClicked'");
        target.btnDoodleDesk = Utils.castView(view, R.id.btnDoodleDesk, "field 'btnDoodleDesk'", RelativeLayout.class);
        view7f0a012c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDeskOpenClicked(clicked);
            }
        });
        target.tvPhotoDesk = Utils.findRequiredViewAsType(source, R.id.tvPhotoDesk, "field 'tvPhotoDesk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnPhotoDesk, "field 'btnPhotoDesk' and method 'onDeskOpenClicked'");
        target.btnPhotoDesk = Utils.castView(view, R.id.btnPhotoDesk, "field 'btnPhotoDesk'", RelativeLayout.class);
        view7f0a01ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDeskOpenClicked(clicked);
            }
        });
        // noArtworkView, noArtViewTop and noArtViewBottom are required. The Landscape and Portrait
        // views that follow are optional and may be null.
        target.noArtworkView = Utils.findRequiredViewAsType(source, R.id.noArtworkView, "field 'noArtworkView'", RelativeLayout.class);
        target.noArtViewTop = Utils.findRequiredViewAsType(source, R.id.noArtViewTop, "field 'noArtViewTop'", RelativeLayout.class);
        target.noArtViewBottom = Utils.findRequiredViewAsType(source, R.id.noArtViewBottom, "field 'noArtViewBottom'", LinearLayout.class);
        target.noArtworkViewLandscape = Utils.findOptionalViewAsType(source, R.id.noArtworkViewLandscape, "field 'noArtworkViewLandscape'", LinearLayout.class);
        target.noArtViewTopPortrait = Utils.findOptionalViewAsType(source, R.id.noArtViewTopPortrait, "field 'noArtViewTopPortrait'", RelativeLayout.class);
        target.tvKidsDeskPortrait = Utils.findOptionalViewAsType(source, R.id.tvKidsDeskPortrait, "field 'tvKidsDeskPortrait'", TextView.class);
        // Same optional pattern as btnPlusPhone: if the view is absent, btnKidsDeskPortrait and
        // view7f0a0178 stay null and no listener is attached.
        view = source.findViewById(R.id.btnKidsDeskPortrait);
        target.btnKidsDeskPortrait = Utils.castView(view, R.id.btnKidsDeskPortrait, "field 'btnKidsDeskPortrait'", RelativeLayout.class);
        if (view != null) {
            view7f0a0178 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    // The ...Portrait buttons go to onPortraitDeskOpenClicked instead of
                    // onDeskOpenClicked, so btnKidsDeskPortrait and btnKidsDesk can be handled
                    // differently.
                    target.onPortraitDeskOpenClicked(clicked);
                }
            });
        }
        target.tvSketchDeskPortrait = Utils.findOptionalViewAsType(source, R.id.tvSketchDeskPortrait, "field 'tvSketchDeskPortrait'", TextView.class);
        view = source.findViewById(R.id.btnSketchDeskPortrait);
        target.btnSketchDeskPortrait = Utils.castView(view, R.id.btnSketchDeskPortrait, "field 'btnSketchDeskPortrait'", RelativeLayout.class);
        if (view != null) {
            view7f0a01f1 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onPortraitDeskOpenClicked(clicked);
                }
            });
        }
        target.tvColoringDeskPortrait = Utils.findOptionalViewAsType(source, R.id.tvColoringDeskPortrait, "field 'tvColoringDeskPortrait'", TextView.class);
        view = source.findViewById(R.id.btnColoringDeskPortrait);
        target.btnColoringDeskPortrait = Utils.castView(view, R.id.btnColoringDeskPortrait, "field 'btnColoringDeskPortrait'", RelativeLayout.class);
        if (view != null) {
            view7f0a0113 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onPortraitDeskOpenClicked(clicked);
                }
            });
        }
        target.tvDoodleDeskPortrait = Utils.findOptionalViewAsType(source, R.id.tvDoodleDeskPortrait, "field 'tvDoodleDeskPortrait'", TextView.class);
        view = source.findViewById(R.id.btnDoodleDeskPortrait);
        target.btnDoodleDeskPortrait = Utils.castView(view, R.id.btnDoodleDeskPortrait, "field 'btnDoodleDeskPortrait'", RelativeLayout.class);
        if (view != null) {
            view7f0a012d = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onPortraitDeskOpenClicked(clicked);
                }
            });
        }
        target.tvPhotoDeskPortrait = Utils.findOptionalViewAsType(source, R.id.tvPhotoDeskPortrait, "field 'tvPhotoDeskPortrait'", TextView.class);
        view = source.findViewById(R.id.btnPhotoDeskPortrait);
        target.btnPhotoDeskPortrait = Utils.castView(view, R.id.btnPhotoDeskPortrait, "field 'btnPhotoDeskPortrait'", RelativeLayout.class);
        if (view != null) {
            view7f0a01ae = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onPortraitDeskOpenClicked(clicked);
                }
            });
        }
        // Both remaining Portrait containers are optional, so a layout may contain any subset of
        // the Portrait views without failing the bind.
        target.noArtViewBottomPortrait = Utils.findOptionalViewAsType(source, R.id.noArtViewBottomPortrait, "field 'noArtViewBottomPortrait'", LinearLayout.class);
        target.noArtworkViewPortrait = Utils.findOptionalViewAsType(source, R.id.noArtworkViewPortrait, "field 'noArtworkViewPortrait'", LinearLayout.class);
        target.imMoveArtwork = Utils.findRequiredViewAsType(source, R.id.imMoveArtwork, "field 'imMoveArtwork'", ImageView.class);
        // btnMoveArtwork is required and joins the shared onViewClicked handler, which receives it
        // as the tapped view.
        view = Utils.findRequiredView(source, R.id.btnMoveArtwork, "field 'btnMoveArtwork' and method 'onViewClicked'");
        target.btnMoveArtwork = Utils.castView(view, R.id.btnMoveArtwork, "field 'btnMoveArtwork'", RelativeLayout.class);
        view7f0a018e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.freezeLayout = Utils.findRequiredViewAsType(source, R.id.freezeLayout, "field 'freezeLayout'", RelativeLayout.class);
        target.noArtworkTextView = Utils.findRequiredViewAsType(source, R.id.noArtworkTextView, "field 'noArtworkTextView'", TextView.class);
        target.noBackupArtViewTop = Utils.findRequiredViewAsType(source, R.id.noBackupArtViewTop, "field 'noBackupArtViewTop'", RelativeLayout.class);
        target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
        // btnSignIn is cast to CardView, but its taps go to onDeskOpenClicked together with the
        // five desk buttons, so that handler also receives this view.
        view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onDeskOpenClicked'");
        target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", CardView.class);
        view7f0a01e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDeskOpenClicked(clicked);
            }
        });
        target.noSignInBackup = Utils.findRequiredViewAsType(source, R.id.noSignInBackup, "field 'noSignInBackup'", RelativeLayout.class);
        target.noSignInBackupDataContainer = Utils.findRequiredViewAsType(source, R.id.noSignInBackupDataContainer, "field 'noSignInBackupDataContainer'", LinearLayout.class);
        // Last assignment. If the constructor returns normally, every required field on target is
        // non-null; only the optional fields can be null.
        target.noArtworkTextContainer = Utils.findOptionalViewAsType(source, R.id.noArtworkTextContainer, "field 'noArtworkTextContainer'", FrameLayout.class);
    }

    /**
     * Undoes the constructor in three steps: it forgets the activity, nulls every field it
     * assigned on the activity, then removes each stored listener and drops the held view.
     */
    @Override
    public void unbind() {
        MyArtworksActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining steps, so this binding stops referencing the activity even
        // if a later step throws.
        this.target = null;

        // Nulling these fields drops the activity's references to its views. Activity code that
        // reads any of them after unbind sees null, including the required ones.
        target.imLocalArtworks = null;
        target.imLocalArtworksSelected = null;
        target.btnLocalArtworks = null;
        target.imUploadedArtworks = null;
        target.imUploadedArtworksSelected = null;
        target.btnUploadedArtworks = null;
        target.imBack = null;
        target.btnBack = null;
        target.topToolContainer = null;
        target.topToolContainerBG = null;
        target.imExport = null;
        target.btnExport = null;
        target.imRecolor = null;
        target.btnRecolor = null;
        target.imUpload = null;
        target.btnUpload = null;
        target.imDelete = null;
        target.btnDelete = null;
        target.bottomToolContainer = null;
        target.bottomToolContainerBG = null;
        target.rvArtworksList = null;
        target.artworksListContainer = null;
        target.rvArtworksListContainer = null;
        target.bgForOpenDeskFromArtworkGallery = null;
        target.rvBackupArtworksList = null;
        target.rvFoldersList = null;
        target.folderContainer = null;
        target.animLoading = null;
        target.progressView = null;
        target.plusContainer = null;
        target.leftMargin = null;
        target.topMargin = null;
        target.imPlus = null;
        target.btnPlus = null;
        target.imPlusPhone = null;
        target.btnPlusPhone = null;
        target.folderViewBottomMargin = null;
        target.tvKidsDesk = null;
        target.btnKidsDesk = null;
        target.tvSketchDesk = null;
        target.btnSketchDesk = null;
        target.tvColoringDesk = null;
        target.btnColoringDesk = null;
        target.tvDoodleDesk = null;
        target.btnDoodleDesk = null;
        target.tvPhotoDesk = null;
        target.btnPhotoDesk = null;
        target.noArtworkView = null;
        target.noArtViewTop = null;
        target.noArtViewBottom = null;
        target.noArtworkViewLandscape = null;
        target.noArtViewTopPortrait = null;
        target.tvKidsDeskPortrait = null;
        target.btnKidsDeskPortrait = null;
        target.tvSketchDeskPortrait = null;
        target.btnSketchDeskPortrait = null;
        target.tvColoringDeskPortrait = null;
        target.btnColoringDeskPortrait = null;
        target.tvDoodleDeskPortrait = null;
        target.btnDoodleDeskPortrait = null;
        target.tvPhotoDeskPortrait = null;
        target.btnPhotoDeskPortrait = null;
        target.noArtViewBottomPortrait = null;
        target.noArtworkViewPortrait = null;
        target.imMoveArtwork = null;
        target.btnMoveArtwork = null;
        target.freezeLayout = null;
        target.noArtworkTextView = null;
        target.noBackupArtViewTop = null;
        target.tvSignIn = null;
        target.btnSignIn = null;
        target.noSignInBackup = null;
        target.noSignInBackupDataContainer = null;
        target.noArtworkTextContainer = null;

        // Removing the listener drops its hidden reference to target, and nulling the field drops
        // this binding's reference to the view. Required-view holders were always assigned by the
        // constructor, so they are used without a null check.
        view7f0a017e.setOnClickListener(null);
        view7f0a017e = null;
        view7f0a0226.setOnClickListener(null);
        view7f0a0226 = null;
        view7f0a00fb.setOnClickListener(null);
        view7f0a00fb = null;
        view7f0a013d.setOnClickListener(null);
        view7f0a013d = null;
        view7f0a01c7.setOnClickListener(null);
        view7f0a01c7 = null;
        view7f0a0225.setOnClickListener(null);
        view7f0a0225 = null;
        view7f0a0129.setOnClickListener(null);
        view7f0a0129 = null;
        view7f0a01b2.setOnClickListener(null);
        view7f0a01b2 = null;
        // Optional-view holders may never have been assigned when the layout lacked the view, so
        // each one is checked to avoid a NullPointerException.
        if (view7f0a01b3 != null) {
            view7f0a01b3.setOnClickListener(null);
            view7f0a01b3 = null;
        }
        view7f0a0177.setOnClickListener(null);
        view7f0a0177 = null;
        view7f0a01f0.setOnClickListener(null);
        view7f0a01f0 = null;
        view7f0a0112.setOnClickListener(null);
        view7f0a0112 = null;
        view7f0a012c.setOnClickListener(null);
        view7f0a012c = null;
        view7f0a01ad.setOnClickListener(null);
        view7f0a01ad = null;
        // Each of the five ...Portrait holders is checked on its own, since the layout may contain
        // any subset of those buttons.
        if (view7f0a0178 != null) {
            view7f0a0178.setOnClickListener(null);
            view7f0a0178 = null;
        }
        if (view7f0a01f1 != null) {
            view7f0a01f1.setOnClickListener(null);
            view7f0a01f1 = null;
        }
        if (view7f0a0113 != null) {
            view7f0a0113.setOnClickListener(null);
            view7f0a0113 = null;
        }
        if (view7f0a012d != null) {
            view7f0a012d.setOnClickListener(null);
            view7f0a012d = null;
        }
        if (view7f0a01ae != null) {
            view7f0a01ae.setOnClickListener(null);
            view7f0a01ae = null;
        }
        // Back to required holders: view7f0a018e and view7f0a01e8 were always assigned in the
        // constructor, so they are cleared without a check.
        view7f0a018e.setOnClickListener(null);
        view7f0a018e = null;
        view7f0a01e8.setOnClickListener(null);
        view7f0a01e8 = null;
    }
}
