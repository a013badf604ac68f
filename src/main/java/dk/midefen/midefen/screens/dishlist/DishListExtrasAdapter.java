/*
 * Fills the horizontal list inside the dish list's footer with one tile per extra product. setData
 * supplies the list and redraws. Each bind shows the title, loads the image with Glide or clears
 * it, and shows the adult variant's control only when the product has one. Tapping a tile's image
 * opens that product's detail screen and logs an analytics event.
 */
package dk.midefen.midefen.screens.dishlist;

import android.content.Context;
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

public class DishListExtrasAdapter extends RecyclerView.Adapter<DishListExtrasAdapter.VHItem> {

    private final Context context;
    /**
     * Set only through setData; the caller's list is held as it is, so changes the caller makes to
     * it show up at the next bind.
     */
    private ArrayList<Product> products;
    private int itemHeight;

    public DishListExtrasAdapter(Context context, int itemHeight) {
        this.context = context;
        this.itemHeight = itemHeight;
    }

    public void setData(ArrayList<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public VHItem onCreateViewHolder(ViewGroup parent, int viewType) {
        // All tiles share one layout, so viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.view_dish_list_item_extra, parent, false);

        return new VHItem(view);
    }

    @Override
    public void onBindViewHolder(final VHItem item, int position) {
        // position always lies below products.size(), since getItemCount reports that size.
        Product product = products.get(position);

        item.title.setText(product.getTitle());

        if (!TextUtils.isEmpty(product.getImage()))
            Glide.with(context).load(product.getImage()).into(item.image);
        else {
            // A load still pending for the row's earlier product would otherwise land here later.
            Glide.clear(item.image);
            item.image.setImageBitmap(null);
        }

        ProductVariant adultVariant = product.getAdultVariant();

        // A recycled tile gets its control reset to this product when a variant is offered;
        // otherwise the wrapper is hidden, so the earlier product's control does not show.
        if (adultVariant != null) {
            item.variant1ActionView.setProduct(product, adultVariant);
            item.variant1Wrapper.setVisibility(View.VISIBLE);
        } else {
            item.variant1Wrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 until setData has been called.
        return products == null ? 0 : products.size();
    }

    /**
     * Holder for one tile. ButterKnife.bind in the constructor fills the fields that
     * onBindViewHolder and onClick use.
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

            // The position is read when the click happens. The analytics event uses the same
            // category and action as the main dish list.
            // A row tapped between a data change and the next layout has no position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Product product = products.get(getAdapterPosition());

            // Opens the detail screen by product id, then logs the tap with the product title as
            // its label.
            MidefenUtil.openDishDetailsModalActivity(context, product.getId());
            GoogleAnalyticsTrackingManager.getInstance(context).trackGAEvent(Const.CATEGORY_PRODUCTS, "Click info icon", product.getTitle());
        }
    }
}
