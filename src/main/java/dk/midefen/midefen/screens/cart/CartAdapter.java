/*
 * Feeds the cart's product list into a RecyclerView, one row per product, with sticky date headers
 * from the sticky-headers library. Each row's header id comes from its product's date, so
 * neighbouring rows with the same id sit under one header whose text is the formatted date.
 * Binding a row shows its title and shows the adult variant controls only while that variant is in
 * the cart. It also turns the first extra product of a date into an "extra" heading. Tapping a
 * row's name or variant area posts an event on the default EventBus that carries the row's date.
 */
package dk.midefen.midefen.screens.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import dk.midefen.midefen.R;
import dk.midefen.midefen.custom_views.CartActionView;
import dk.midefen.midefen.managers.CartManager;
import dk.midefen.midefen.model.Product;
import dk.midefen.midefen.model.ProductVariant;
import dk.midefen.midefen.model.bus.ShowDishListViewEvent;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

class CartAdapter extends RecyclerView.Adapter<CartAdapter.VHItem> implements StickyRecyclerHeadersAdapter<CartAdapter.VHHeaderItem> {
    private ArrayList<Product> products;
    private final Context context;
    //Date of the last extra product shown with the "extra" heading.
    private long currentDate;

    /**
     * The list reference is stored as given, so later changes to it show up only after setData or
     * a notify call.
     */
    public CartAdapter(Context context, ArrayList<Product> products) {
        this.products = products;
        this.context = context;
    }

    public void setData(ArrayList<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose dates give the same id after resetHourMinSecForDate share a header, so the
        // grouping depends on that helper and on same-day products being next to each other in the
        // list.
        return MidefenUtil.resetHourMinSecForDate(products.get(position).getDate()).getTime();
    }

    @Override
    public CartAdapter.VHHeaderItem onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_list_header, parent, false);
        return new CartAdapter.VHHeaderItem(view);
    }

    @Override
    public void onBindHeaderViewHolder(CartAdapter.VHHeaderItem holder, int position) {
        Date productDate = products.get(position).getDate();
        String dateString = MidefenUtil.capitalizeFirstLetter(new SimpleDateFormat(Const.DATE_FORMAT, MidefenUtil.getDanishLocale()).format(productDate));
        holder.headerText.setText(dateString);
    }


    @Override
    public VHItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.cart_list_item, parent, false);
        return new VHItem(itemView);
    }

    @Override
    public void onBindViewHolder(VHItem holder, int position) {
        Product product = products.get(position);
        holder.productName.setText(product.getTitle());
        holder.productName.setVisibility(View.VISIBLE);

        ProductVariant variant = product.getAdultVariant();
        // The controls show only when the product has an adult variant and at least one of it is
        // in the cart. The else branch hides them again, so a recycled row never keeps the
        // previous product's controls.
        if (variant != null && CartManager.getInstance().getAmount(product, variant) > 0) {
            holder.variant1ActionView.setProduct(product, variant);
            holder.variant1Wrapper.setVisibility(View.VISIBLE);
        } else {
            holder.variant1Wrapper.setVisibility(View.GONE);
        }

        //The row before an extra product in the list decides its heading, so a row bound again
        //after scrolling keeps it.
        Product previous = position > 0 ? products.get(position - 1) : null;
        // Example: rows [normal on day A, extra on A, extra on A, extra on B] give the second row
        // the heading, hide the name on the third and give the fourth a new heading. Dates are
        // compared to the millisecond, so two extras on the same day at different times each get a
        // heading.
        if(product.getType() == Const.EXTRA_PRODUCT && (previous == null || previous.getType() != Const.EXTRA_PRODUCT
                || previous.getDate().getTime() != product.getDate().getTime())){
            // This is the first extra product of its date. The row's name line becomes the
            // "extra" heading, and the product title moves to the variant line.
            currentDate = product.getDate().getTime();
            holder.productName.setText(context.getString(R.string.dish_list_extra));
            holder.variant1Name.setText(product.getTitle());

        }else if (product.getType() == Const.EXTRA_PRODUCT){
            holder.variant1Name.setText(product.getTitle());
            holder.productName.setVisibility(View.GONE);
        }else{
            // A recycled row may have shown an extra product's title here.
            holder.variant1Name.setText(R.string.cart_portions);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) shows no rows.
        return products == null ? 0 : products.size();
    }

    class VHHeaderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.cartListHeaderTextView)
        TextView headerText;

        public VHHeaderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({})
        public void onClick(View v) {

        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        @BindView(R.id.cartListProductName)
        TextView productName;
        @BindView(R.id.cartListVariant1Name)
        TextView variant1Name;
        @BindView(R.id.cartListItemVariant1Wrapper)
        View variant1Wrapper;
        @BindView(R.id.cartListItemVariant1ActionView)
        CartActionView variant1ActionView;

        public VHItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * The name and the variant area both lead to the same dish list view.
         */
        @OnClick({R.id.cartListItemVariant1Wrapper, R.id.cartListProductName})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cartListItemVariant1Wrapper:
                    openDishListMenuView();
                    break;
                case R.id.cartListProductName:
                    openDishListMenuView();
                    break;
            }
        }

        private void openDishListMenuView() {
            // A row tapped between a data change and the next layout has no position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The event carries the tapped product's date, read from the current list at the
            // holder's adapter position.
            EventBus.getDefault().post(new ShowDishListViewEvent(products.get(getAdapterPosition()).getDate()));
        }
    }
}
