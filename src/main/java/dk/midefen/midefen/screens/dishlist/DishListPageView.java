/*
 * Shows the dishes for one date as a vertical list. The constructor reads the regular and extra
 * products for that date from DataManager once. onViewBound then gives them to a DishListAdapter,
 * together with the date, the given height and the screen size in inches, and sets that adapter on
 * the bound RecyclerView.
 */
package dk.midefen.midefen.screens.dishlist;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import dk.cytato.amutil.layout.AMLayoutUtil;
import dk.midefen.midefen.R;
import dk.midefen.midefen.main.BaseController;
import dk.midefen.midefen.managers.DataManager;
import dk.midefen.midefen.model.Product;

import java.util.ArrayList;
import java.util.Date;

public class DishListPageView extends BaseController {
  private DishListAdapter adapter;

  @BindView(R.id.dishListRecyclerView)
  RecyclerView dishListRecyclerView;

  private ArrayList<Product> products;
  private ArrayList<Product> productsExtras;
  private Date date;
  private int viewHeight;

  /**
   * Products are fetched here, at construction, so every later bind shows the lists as they were
   * when this page was made rather than a fresh read.
   */
  public DishListPageView(Date newDate, int viewHeight) {
    date = newDate;
    products = DataManager.getInstance().getProductsForDate(date);
    productsExtras = DataManager.getInstance().getExtraProductsForDate(date);
    this.viewHeight = viewHeight;
  }

  public DishListPageView() {
  }

  @Override
  protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
    return inflater.inflate(R.layout.view_dish_list_page, container, false);
  }

  @NonNull
  @Override
  protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
    return super.onCreateView(inflater, container);
  }

  @Override
  protected void onViewBound(@NonNull View view) {
    super.onViewBound(view);
    // The adapter is built only once the view exists, because it needs the activity for its
    // context and for the screen size.
    adapter =
        new DishListAdapter(getActivity(), date, viewHeight, AMLayoutUtil.getScreenInches(getActivity()));
    adapter.setData(products, productsExtras);
    dishListRecyclerView.setAdapter(adapter);
    dishListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
  }
}
