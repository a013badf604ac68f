/*
 * A compound header that shows one date from a list, formatted with Const.DATE_FORMAT in the
 * Danish locale with its first letter capitalized, between left and right arrows. setDates must
 * run first: it stores the list, resets to index 0 and makes the view visible; an empty list is
 * ignored. Each arrow tap moves the index within bounds, refreshes the text and arrows, logs an
 * analytics event and posts a ChangeToPageEvent with the index. setCurrentItem moves the index
 * from outside without posting.
 */
package dk.midefen.midefen.custom_views;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.iconify.widget.IconTextView;

import dk.midefen.midefen.R;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.model.bus.ChangeToPageEvent;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class DateSelectorView extends LinearLayout {

    @BindView(R.id.dateSelectorButtonLeft)
    IconTextView dateSelectorButtonLeft;

    @BindView(R.id.dateSelectorButtonRight)
    IconTextView dateSelectorButtonRight;

    @BindView(R.id.dateSelectorText)
    TextView dateSelectorText;

    /**
     * Null until setDates receives a non-empty list, and every method that reads it expects it
     * set.
     */
    private ArrayList<Date> dates;

    private SimpleDateFormat formatter;

    private int currentIndex;


    public DateSelectorView(@NonNull Context context) {
        super(context);
        init();
    }

    public DateSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Inflating adds the layout as children of this view, so the views must exist before
        // ButterKnife.bind looks them up.
        inflate(getContext(), R.layout.date_selector_view, this);
        formatter = new SimpleDateFormat(Const.DATE_FORMAT, MidefenUtil.getDanishLocale());
        ButterKnife.bind(this);
    }


    public void setDates(ArrayList<Date> dates) {
        if (dates.size() > 0) {
            this.dates = dates;
            setVisibility(VISIBLE);
            currentIndex = 0;
            updateView();
        }
    }

    private void updateView() {
        updateText();
        updateButtonVisibility();
    }

    /**
     * The event is posted even when the index is already 0, so listeners get the current page
     * again rather than nothing.
     */
    @OnClick(R.id.dateSelectorButtonLeft)
    public void goLeft() {
        if (currentIndex > 0) {
            currentIndex--;
            updateView();
            GoogleAnalyticsTrackingManager.getInstance(getContext()).trackGAEvent(Const.CATEGORY_PRODUCTS, "Click next/previous day arrow", "Previous day");
        }

        EventBus.getDefault().post(new ChangeToPageEvent(currentIndex));
    }

    @OnClick(R.id.dateSelectorButtonRight)
    public void goRight() {
        if (currentIndex < dates.size() - 1) {
            currentIndex++;
            updateView();
            GoogleAnalyticsTrackingManager.getInstance(getContext()).trackGAEvent(Const.CATEGORY_PRODUCTS, "Click next/previous day arrow", "Next day");
        }

        EventBus.getDefault().post(new ChangeToPageEvent(currentIndex));
    }

    /**
     * Both arrows are reset to visible first, then hidden at the edges. With a single date both
     * are hidden. With three dates at index 1 both show.
     */
    private void updateButtonVisibility() {
        dateSelectorButtonLeft.setVisibility(VISIBLE);
        dateSelectorButtonRight.setVisibility(VISIBLE);
        if (currentIndex == 0) {
            dateSelectorButtonLeft.setVisibility(INVISIBLE);
        }
        if (currentIndex == dates.size() - 1) {
            dateSelectorButtonRight.setVisibility(INVISIBLE);
        }
    }

    private void updateText() {
        Date date = dates.get(currentIndex);
        String formattedDate = MidefenUtil.capitalizeFirstLetter(formatter.format(date));
        dateSelectorText.setText(formattedDate);
    }

    /**
     * Expects an index from 0 to dates.size() - 1 and setDates to have been called; no event is
     * posted, so a pager can call this without a feedback loop.
     */
    public void setCurrentItem(int item) {
        currentIndex = item;
        updateView();
    }
}
