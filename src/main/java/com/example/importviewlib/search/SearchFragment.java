/*
 * Shows two source cards, one for Pixabay and one for Unsplash, sized from the window height, with
 * a sliding panel holding a selection message. onCreateView settles the sizes first, then finds
 * and sizes the views in initView, registers listeners in initFunctions and applies the host's
 * orientation through changeView. initView must run before the other two because they use the
 * views it stores in fields. The host ImportViewActivity pushes later orientation changes through
 * a listener that updates orientationRef and calls changeView again. Tapping a card highlights it
 * and, one second later, replaces the contents of frameSearch with a SearchAlbumView whose albumId
 * argument names the chosen source, then hides searchMain.
 */
package com.example.importviewlib.search;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.example.importviewlib.ImportViewActivity;
import com.example.importviewlib.R;
import com.example.importviewlib.utils.SlidingLayer;

public class SearchFragment extends Fragment {

    private ImageView imLogoInsta;
    private ProgressBar loadingBar;
    private LinearLayout loginContainer;
    FrameLayout frameSearch;
    private SlidingLayer slidingLayer;
    private TextView textInsta;
    private Button btnLoginInsta;

    /**
     * Records which orientation changeView last applied to loginContainer.
     */
    private boolean isLandscape;
    private CardView cardUnsplash,cardPixabay;
    private TextView tv_message;
    /**
     * Holds a Configuration orientation constant, read from the host activity on creation and
     * replaced by each orientation callback from it.
     */
    private int orientationRef;
    /**
     * Card background before a tap and after one; nothing in this class resets a tapped card to
     * the unselected color.
     */
    private int colorUnSelectd = Color.parseColor("#000000"),
            PhotoDeskSelectedColor = Color.parseColor("#A252CF");
    View rootView;
    /**
     * Only windowHeight drives sizing here; windowWidth is just passed on to SearchAlbumView.
     */
    private int windowWidth;
    private int windowHeight;
    private RelativeLayout searchMain,selectGrid;

    public SearchFragment() {
        // Required empty public constructor
    }

    /**
     * Sizes come from this constructor; a fragment recreated through the empty constructor takes
     * them in onCreateView from the picker's extras, where they came from.
     */
    public SearchFragment(int windowWidth,int windowHeight) {
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // A zero height means the empty constructor ran, so both sizes come from the intent
        // extras; a missing extra leaves them 0, which makes every derived size and padding 0.
        if (windowHeight == 0) {
            windowWidth = getActivity().getIntent().getIntExtra("windowWidth", 0);
            windowHeight = getActivity().getIntent().getIntExtra("windowHeight", 0);
        }
        rootView = view;
        initView(view);
        initFunctions();
        // The cast requires the host to be an ImportViewActivity; any other host throws
        // ClassCastException.
        orientationRef = ((ImportViewActivity) getActivity()).orientationRef;
        changeView();
        return view;
    }

    private void initView(View view) {
        loadingBar = view.findViewById(R.id.loadingBar);
        loginContainer = view.findViewById(R.id.loginContainer);
        frameSearch = view.findViewById(R.id.frameSearch);
        slidingLayer = view.findViewById(R.id.slidingLayer);
        cardUnsplash = view.findViewById(R.id.cardUnsplash);
        cardPixabay = view.findViewById(R.id.cardPixabay);
        tv_message = view.findViewById(R.id.tv_message);
        searchMain = view.findViewById(R.id.searchMain);
        // All sizes scale with the window height: for a height of 1000 the container gets top
        // padding 100, each card 300 high and 400 wide, the Pixabay card top padding 100, the
        // Unsplash card 166 (1000/6 in integer division), and the sliding layer 333.
        loginContainer.setPadding(0,windowHeight/10,0,0);
        // Starts horizontal; changeView sets the orientation matching the device once
        // orientationRef is known.
        loginContainer.setOrientation(LinearLayout.HORIZONTAL);
        cardPixabay.getLayoutParams().height = windowHeight*3/10;
        cardPixabay.getLayoutParams().width = windowHeight*2/5;
        cardPixabay.setPadding(0,windowHeight/10,0,0);
        cardPixabay.setCardBackgroundColor(colorUnSelectd);
        cardUnsplash.getLayoutParams().height = windowHeight*3/10;
        cardUnsplash.getLayoutParams().width = windowHeight*2/5;
        cardUnsplash.setCardBackgroundColor(colorUnSelectd);
        cardUnsplash.setPadding(0,windowHeight/6,0,0);
        cardUnsplash.setCardBackgroundColor(colorUnSelectd);
        slidingLayer.getLayoutParams().height = windowHeight/3;
        // The layer is opened before and after setStickTo, and once more if it still reports
        // closed, so it ends up open.
        slidingLayer.openLayer(true);
        tv_message.setText("No Photo Selected");
        slidingLayer.setStickTo(-5);
        slidingLayer.openLayer(true);
        if (!slidingLayer.isOpened())
            slidingLayer.openLayer(true);
    }

    /**
     * Maps the orientation constant to the container's layout direction; a value that is neither
     * landscape nor portrait leaves both the layout and isLandscape unchanged.
     */
    private void changeView() {
        if (orientationRef == Configuration.ORIENTATION_LANDSCAPE) {
            loginContainer.setOrientation(LinearLayout.HORIZONTAL);
            isLandscape = true;
        }
        if (orientationRef == Configuration.ORIENTATION_PORTRAIT) {
            loginContainer.setOrientation(LinearLayout.VERTICAL);
            isLandscape = false;
        }
        if (orientationRef == Configuration.ORIENTATION_LANDSCAPE && !isLandscape) {
            loginContainer.setOrientation(LinearLayout.HORIZONTAL);
            isLandscape = true;

        }
        if (orientationRef == Configuration.ORIENTATION_PORTRAIT && isLandscape) {
            loginContainer.setOrientation(LinearLayout.VERTICAL);
            isLandscape = false;
        }

    }

    private void initFunctions() {
        ImportViewActivity importViewActivity = ((ImportViewActivity) getActivity());
        // Each orientation change the activity reports updates orientationRef and re-applies the
        // layout without recreating the views.
        importViewActivity.passValSearch(new ImportViewActivity.OrientationChangeListenerSearch() {
            @Override
            public void setOrientationChangeSearch(int orientationChangeSearch) {
                orientationRef = orientationChangeSearch;
                Log.d("orientationRefinSearch", String.valueOf(orientationRef));
                changeView();
            }
        });

        cardPixabay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The highlight shows at once; the swap to the album view follows after one second
                // on a Handler bound to the current thread's looper.
                cardPixabay.setCardBackgroundColor(PhotoDeskSelectedColor);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the delay: a fragment that has left its activity meanwhile
                        // does nothing. getContext is cast to AppCompatActivity to reach its
                        // fragment manager.
                        if (!isAdded()) {
                            return;
                        }
                        AppCompatActivity context = (AppCompatActivity) getContext();
                        Fragment fragment = new SearchAlbumView(windowWidth,windowHeight);
                        Bundle bundle = new Bundle();
                        // The albumId argument is the only difference between the two cards'
                        // transactions.
                        bundle.putString("albumId", "PIXABAY");
                        fragment.setArguments(bundle);
                        // Adding to the back stack lets Back undo the replacement. An activity
                        // stopped during the delay still gets the album view for its return.
                        context.getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frameSearch, fragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                        // After the transaction is queued, the card grid is hidden but keeps its
                        // space (INVISIBLE, not GONE), and the frame holding the album view is
                        // shown.
                        searchMain.setVisibility(View.INVISIBLE);
                        frameSearch.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
        });
        cardUnsplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the Pixabay card, with albumId set to UNSPLASH.
                cardUnsplash.setCardBackgroundColor(PhotoDeskSelectedColor);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same guard as the Pixabay card: a detached fragment skips the swap.
                        if (!isAdded()) {
                            return;
                        }
                        AppCompatActivity context = (AppCompatActivity) getContext();
                        Fragment fragment = new SearchAlbumView(windowWidth,windowHeight);
                        Bundle bundle = new Bundle();
                        bundle.putString("albumId", "UNSPLASH");
                        fragment.setArguments(bundle);
                        context.getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frameSearch, fragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                        searchMain.setVisibility(View.INVISIBLE);
                        frameSearch.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
        });
    }

}
