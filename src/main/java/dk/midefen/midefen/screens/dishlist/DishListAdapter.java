/*
 * Feeds a RecyclerView with one row per dish for a date and, when there are extra products, one
 * trailing footer row that holds a horizontal list of them. Until setData supplies the lists,
 * getItemCount reports 0. getItemCount and getItemViewType place the footer at index
 * products.size(), and onCreateViewHolder sizes dish rows from itemHeight. onBindViewHolder fills
 * dish rows or gives the footer its own DishListExtrasAdapter. Taps on a dish image open that
 * dish's detail screen and send an analytics event.
 */
package dk.midefen.midefen.screens.dishlist;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import dk.midefen.midefen.R;
import dk.midefen.midefen.custom_views.CartActionView;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.model.Product;
import dk.midefen.midefen.model.ProductVariant;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import java.util.ArrayList;
import java.util.Date;

public class DishListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final Activity activity;
    /**
     * Both lists arrive together through setData; a footer exists only when productsExtras is
     * non-empty.
     */
    private ArrayList<Product> products, productsExtras;
    private Date date;
    /**
     * Height in pixels that onCreateViewHolder splits between two dish rows; it is also handed to
     * the extras adapter.
     */
    private int itemHeight;
    /**
     * Screen size in inches; 4.7 or more selects the row-height formula that also subtracts the
     * extras title height.
     */
    private double screenInches;

    public DishListAdapter(Activity activity, Date date, int itemHeight, double screenInches) {
        this.activity = activity;
        this.date = date;
        this.itemHeight = itemHeight;
        this.screenInches = screenInches;
    }

    public void setData(ArrayList<Product> products, ArrayList<Product> productsExtras) {
        this.products = products;
        this.productsExtras = productsExtras;
        notifyDataSetChanged();
    }

    private boolean hasExtraProducts() {
        return productsExtras.size() > 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_ITEM:
                View itemView = LayoutInflater.from(activity).inflate(R.layout.view_dish_list_item, parent, false);

                // On screens of 4.7 inches or more, two rows share itemHeight after the extras
                // title and strip are taken off. With itemHeight 1000, a title of 40 and a strip
                // of 200, each row gets (1000 - 40 - 200) / 2 = 380. Without extras both
                // deductions are 0, so each row gets 500.
                if (screenInches >= 4.7) {
                    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                    int extraTitleHeight = hasExtraProducts() ? (int) activity.getResources().getDimension(R.dimen.dish_list_item_extra_title_height) : 0;
                    int extraHeight = hasExtraProducts() ? (int) activity.getResources().getDimension(R.dimen.dish_list_item_extra_height) : 0;

                    layoutParams.height = (itemHeight - extraTitleHeight - extraHeight) / 2;
                    itemView.setLayoutParams(layoutParams);
                } else {
                    // Smaller screens deduct only half the strip height and no title: with the
                    // same 1000 and 200, a row gets (1000 - 100) / 2 = 450.
                    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                    int extraTitleHeight = hasExtraProducts() ? (int) activity.getResources().getDimension(R.dimen.dish_list_item_extra_title_height) : 0;
                    int extraHeight = hasExtraProducts() ? (int) activity.getResources().getDimension(R.dimen.dish_list_item_extra_height) : 0;
                    layoutParams.height = (itemHeight - (extraHeight / 2)) / 2;
                }

                return new VHItem(itemView);

            case TYPE_FOOTER:
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dish_list_footer_extras, parent, false);
                return new VHFooter(footer);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 dishes and extras, getItemCount gives 4: positions 0 to 2 are dishes and position
        // 3 is the footer.
        if (hasExtraProducts() && isPositionFooter(position))
            return TYPE_FOOTER;

        return TYPE_ITEM;
    }

    private boolean isPositionFooter(int position) {
        return position == products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHItem) {
            VHItem item = (VHItem) holder;

            // Only dish rows reach here, so position is below products.size() and indexes products
            // directly.
            Product product = products.get(position);

            item.title.setText(product.getTitle());

            if (!TextUtils.isEmpty(product.getImage()))
                Glide.with(activity).load(product.getImage()).into(item.image);
            else {
                // A load still pending for the row's earlier dish would otherwise land here later.
                Glide.clear(item.image);
                item.image.setImageBitmap(null);
            }

            // Only the adult variant is offered from this row; without one, its wrapper is hidden.
            ProductVariant adultVariant = product.getAdultVariant();

            if (adultVariant != null) {
                item.variant1ActionView.setProduct(product, adultVariant);
                item.variant1Wrapper.setVisibility(View.VISIBLE);
            } else {
                item.variant1Wrapper.setVisibility(View.GONE);
            }
        } else if (holder instanceof VHFooter) {
            VHFooter footer = (VHFooter) holder;

            // A new extras adapter and a horizontal layout manager are made on every footer bind,
            // so a rebind after setData shows the current productsExtras.
            DishListExtrasAdapter adapter = new DishListExtrasAdapter(activity, itemHeight);
            adapter.setData(productsExtras);
            footer.extraProducts.setAdapter(adapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            footer.extraProducts.setLayoutManager(layoutManager);
        }
    }

    @Override
    public int getItemCount() {
        // Null products count as empty; otherwise one extra row is added for the footer when
        // extras exist.
        return products == null ? 0 : (hasExtraProducts() ? products.size() + 1 : products.size());
    }

    class VHFooter extends RecyclerView.ViewHolder {

        @BindView(R.id.extraProducts)
        public RecyclerView extraProducts;

        public VHFooter(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holder for one dish row. ButterKnife.bind in the constructor fills the fields that
     * onBindViewHolder and onClick read.
     */
    class VHItem extends RecyclerView.ViewHolder {

        @BindView(R.id.dishListItemImage)
        public ImageView image;
        @BindView(R.id.dishListTitle)
        public TextView title;
        @BindView(R.id.dishListVariant1Wrapper)
        View variant1Wrapper;
        @BindView(R.id.dishListVariant1ActionView)
        CartActionView variant1ActionView;

        public VHItem(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.dishListItemImage)
        public void onClick(View view) {

            // The position is read when the click happens, not when the row was bound, so it
            // follows later inserts and removals.
            // A row tapped between a data change and the next layout has no position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Product product = products.get(getAdapterPosition());

            // Opens the detail screen by product id, then logs the tap with the dish title as its
            // label.
            MidefenUtil.openDishDetailsModalActivity(activity, product.getId());
            GoogleAnalyticsTrackingManager.getInstance(activity).trackGAEvent(Const.CATEGORY_PRODUCTS, "Click info icon", product.getTitle());
        }
    }
}
