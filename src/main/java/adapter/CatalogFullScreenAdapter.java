/*
 * Pages through catalogue items full-screen in a ViewPager. instantiateItem inflates a page, loads
 * the item's image into a zoomable view with Picasso and wires three buttons: close finishes the
 * hosting activity, WhatsApp opens K.getWhatsAppLink() with the item's details as a text query,
 * and more shows a dimmed popup of the details from getText. Each page view is added to the
 * container when created, removed when destroyed, and is itself the key object that
 * isViewFromObject matches. No pager state is saved or restored.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.calmerix.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import model.Catalogue;

import utils.K;
import utils.TouchImageView;
import utils.Utility;

public class CatalogFullScreenAdapter extends PagerAdapter {
  /**
   * Used for inflating, Picasso loading, system services and finishing the screen from the close
   * button.
   */
  private Activity mActivity;

  public CatalogFullScreenAdapter(Activity mActivity, ArrayList<Catalogue> catalogueArrayList) {
    this.mActivity = mActivity;
    this.catalogueArrayList = catalogueArrayList;
  }

  /**
   * Although it is written after the constructor, Java runs this initializer before the
   * constructor body, so the list passed in replaces it.
   */
  private ArrayList<Catalogue> catalogueArrayList = new ArrayList<>();

  /**
   * Every non-empty field becomes "Label: value" and each one after ProductName is prefixed with a
   * newline. TextUtils.isEmpty also treats null as empty, so null fields are skipped. Example:
   * only StockId "S1" and Rate "50" set gives "\nStockId: S1\nRate: 50", with a leading newline
   * because ProductName is empty. If no field is set the result is the empty string.
   */
  private String getText(Catalogue catalogue) {
    String text = "";

    text += TextUtils.isEmpty(catalogue.getProductName()) ? "" : "ProductName: " + catalogue.getProductName();
    text += TextUtils.isEmpty(catalogue.getStockId()) ? "" : "\nStockId: " + catalogue.getStockId();
    text += TextUtils.isEmpty(catalogue.getHUIDNo()) ? "" : "\nHUIDNo: " + catalogue.getHUIDNo();
    text += TextUtils.isEmpty(catalogue.getDescription()) ? "" : "\nDescription: " + catalogue.getDescription();
    text += TextUtils.isEmpty(catalogue.getWtGross()) ? "" : "\nWtGross: " + catalogue.getWtGross();
    text += TextUtils.isEmpty(catalogue.getWtLess()) ? "" : "\nWtLess: " + catalogue.getWtLess();
    text += TextUtils.isEmpty(catalogue.getWtNet()) ? "" : "\nWtNet: " + catalogue.getWtNet();
    text += TextUtils.isEmpty(catalogue.getWastage()) ? "" : "\nWastage: " + catalogue.getWastage();
    text += TextUtils.isEmpty(catalogue.getMakingCharge()) ? "" : "\nMakingCharge: " + catalogue.getMakingCharge();
    text += TextUtils.isEmpty(catalogue.getScripName()) ? "" : "\nScripName: " + catalogue.getScripName();
    text += TextUtils.isEmpty(catalogue.getRate()) ? "" : "\nRate: " + catalogue.getRate();
    text += TextUtils.isEmpty(catalogue.getDiamondK()) ? "" : "\nDiamondK: " + catalogue.getDiamondK();
    text += TextUtils.isEmpty(catalogue.getA()) ? "" : "\nA: " + catalogue.getA();
    text += TextUtils.isEmpty(catalogue.getB()) ? "" : "\nB: " + catalogue.getB();

    return text;
  }

  /**
   * Same fields and order as getText, but lines are separated by "%0a", the URL-encoded newline,
   * and each value is URL-encoded, because the result is appended to a URL query string.
   */
  private String getWhatsAppText(Catalogue catalogue) {
    // Uri.encode percent-encodes a value's spaces and reserved characters such as & and #, so a
    // value cannot cut the query short; the labels are left as written. As in getText, an empty
    // ProductName leaves a leading "%0a".
    String text = "";

    text += TextUtils.isEmpty(catalogue.getProductName()) ? "" : "ProductName: " + Uri.encode(catalogue.getProductName());
    text += TextUtils.isEmpty(catalogue.getStockId()) ? "" : "%0aStockId: " + Uri.encode(catalogue.getStockId());
    text += TextUtils.isEmpty(catalogue.getHUIDNo()) ? "" : "%0aHUIDNo: " + Uri.encode(catalogue.getHUIDNo());
    text += TextUtils.isEmpty(catalogue.getDescription()) ? "" : "%0aDescription: " + Uri.encode(catalogue.getDescription());
    text += TextUtils.isEmpty(catalogue.getWtGross()) ? "" : "%0aWtGross: " + Uri.encode(catalogue.getWtGross());
    text += TextUtils.isEmpty(catalogue.getWtLess()) ? "" : "%0aWtLess: " + Uri.encode(catalogue.getWtLess());
    text += TextUtils.isEmpty(catalogue.getWtNet()) ? "" : "%0aWtNet: " + Uri.encode(catalogue.getWtNet());
    text += TextUtils.isEmpty(catalogue.getWastage()) ? "" : "%0aWastage: " + Uri.encode(catalogue.getWastage());
    text += TextUtils.isEmpty(catalogue.getMakingCharge()) ? "" : "%0aMakingCharge: " + Uri.encode(catalogue.getMakingCharge());
    text += TextUtils.isEmpty(catalogue.getScripName()) ? "" : "%0aScripName: " + Uri.encode(catalogue.getScripName());
    text += TextUtils.isEmpty(catalogue.getRate()) ? "" : "%0aRate: " + Uri.encode(catalogue.getRate());
    text += TextUtils.isEmpty(catalogue.getDiamondK()) ? "" : "%0aDiamondK: " + Uri.encode(catalogue.getDiamondK());
    text += TextUtils.isEmpty(catalogue.getA()) ? "" : "%0aA: " + Uri.encode(catalogue.getA());
    text += TextUtils.isEmpty(catalogue.getB()) ? "" : "%0aB: " + Uri.encode(catalogue.getB());

    return text;
  }

  private void showPopUp(Catalogue catalogue, View anchorView) {
    // Builds a focusable, wrap-content popup each time the more button is tapped; nothing from a
    // previous popup is reused.
    LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context
        .LAYOUT_INFLATER_SERVICE);

    // Inflate the custom layout/view
    View customView = inflater.inflate(R.layout.catalogue_popup, null);

    /*
        public PopupWindow (View contentView, int width, int height)
            Create a new popup window which can display the contentView.
            Width and height can be set with predefined values such as
            ListPopupWindow.WRAP_CONTENT or use exact values in pixels.

        Parameters
            contentView : the popup's content
            width : the popup's width
            height : the popup's height
    */
    final PopupWindow popupWindow = new PopupWindow(
        customView,
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT,
        true
    );

    // Get a reference for the custom view TextView
    AppCompatTextView txtDetails = customView.findViewById(R.id.txtDetails);
    // Falls back to "N/A" when every field is empty; getText is evaluated twice here.
    txtDetails.setText(!TextUtils.isEmpty(getText(catalogue)) ? getText(catalogue) : "N/A");

    // The anchor only supplies the window token; the popup sits at the bottom-start of that
    // window, offset by 40 and -40 pixels.
    popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.BOTTOM, 40, -40);

    // This must come after showAtLocation, because the popup's container view and its window
    // layout params exist only once it is shown. Its parent is cast to View and its params to
    // WindowManager.LayoutParams.
    View container = (View) popupWindow.getContentView().getParent();
    WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
    WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
    // FLAG_DIM_BEHIND with dimAmount 0.5 darkens everything behind the popup at half strength, and
    // updateViewLayout pushes the changed params to the live window.
    p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    p.dimAmount = 0.5f;
    wm.updateViewLayout(container, p);

    // Set a touch listener for popup's main view
    customView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the popup's content closes it; returning true consumes the event.
        popupWindow.dismiss();
        return true;
      }
    });
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    // Removes the page view that instantiateItem returned as this position's key.
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return catalogueArrayList.size();
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    // The container is passed only for layout params; attachToRoot is false because the view is
    // added explicitly before returning.
    View view = LayoutInflater.from(mActivity).inflate(R.layout.item_catelog_full_screen, container, false);

    Catalogue catalogue = catalogueArrayList.get(position);

    TouchImageView ivZoomImage = view.findViewById(R.id.ivZoomImage);

    // Lets the user zoom the image up to four times its fitted size.
    ivZoomImage.setMaxZoom(4.0f);
    Picasso.with(mActivity).load(catalogue.getImageUrl()).into(ivZoomImage);

    ImageButton ibClose = view.findViewById(R.id.ibClose);
    ImageView ivWhatsApp = view.findViewById(R.id.ivWhatsApp);
    ImageView ivMore = view.findViewById(R.id.ivMore);

    ibClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Closing ends the whole hosting activity, not just this page.
        mActivity.finish();
      }
    });

    ivWhatsApp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // With an empty or null link the tap does nothing. Otherwise the item text follows
        // "?text=". Example: ProductName "Ring A" and Rate "50" give link + "?text=ProductName:
        // Ring%20A%0aRate: 50".
        if (!TextUtils.isEmpty(K.getWhatsAppLink())) {
          Utility.openUrl(mActivity, K.getWhatsAppLink() + "?text=" + getWhatsAppText(catalogue));
        }
      }
    });

    ivMore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The tapped button is the popup's anchor.
        showPopUp(catalogue, view);
      }
    });

    // The pager expects the page to be attached here, and the same view is returned as the key
    // that isViewFromObject compares.
    container.addView(view);
    return view;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view.equals(object);
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
  }

  @Override
  public Parcelable saveState() {
    return null;
  }
}
