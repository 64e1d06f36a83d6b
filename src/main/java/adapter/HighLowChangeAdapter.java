/*
 * Shows one row per quote with its name, ask price, change, and high and low prices. Rows follow
 * the ViewHolder pattern: item_symbol_rate is inflated once and tagged. The ask price's background
 * and text colours follow the quote's flag. When the adapter is built with isShowChart, tapping a
 * row asks the hosting HomeActivity for a chart, with the symbol label chosen by row position.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.calmerix.HomeActivity;
import com.calmerix.R;

import java.util.ArrayList;

import model.HighLowChange;

import utils.CTextView;
import utils.K;

public class HighLowChangeAdapter extends BaseAdapter {


    /**
     * The Activity passed in; the chart click casts it to HomeActivity, so isShowChart must only
     * be true when the host is a HomeActivity.
     */
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<HighLowChange> productList = new ArrayList<>();
    /**
     * Fixed at construction; decides whether rows get the chart click listener.
     */
    private boolean isShowChart = false;
    private ViewHolder holder;


    public class ViewHolder {
        protected CTextView productName, askPrice, change, highPrice, lowPrice;
        protected LinearLayout itemLayout;
    }

    public HighLowChangeAdapter(Activity mActivity, ArrayList<HighLowChange> productList, boolean isShowChart) {
        mContext = mActivity;
        this.productList = productList;
        this.isShowChart = isShowChart;
        inflater = LayoutInflater.from(mActivity);
    }

    /**
     * Starts HomeActivity with the IsGold extra set to the given flag.
     */
    private void goToHome(boolean isGold) {
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.putExtra(K.IsGold, isGold);
        mContext.startActivity(intent);
    }

    private void initView(View convertView) {
        holder.productName = convertView.findViewById(R.id.txtProductName);
        holder.askPrice = convertView.findViewById(R.id.txtBPrice);
        holder.change = convertView.findViewById(R.id.txtChange);
        holder.highPrice = convertView.findViewById(R.id.txtHPrice);
        holder.lowPrice = convertView.findViewById(R.id.txtLPrice);
        holder.itemLayout = convertView.findViewById(R.id.llItem);
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int i) {
        return productList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Replaced by the tagged holder when the row is recycled.
        holder = new ViewHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_symbol_rate, null);
            initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HighLowChange highLowChange = productList.get(position);
        holder.productName.setText(highLowChange.getName());
        holder.askPrice.setText(highLowChange.getAsk());

        // Flags are compared case-insensitively. No change gives a white background with dark
        // text, down gives red with white text, and up gives blue with white text. Any other flag
        // leaves a recycled row's previous colours.
        if (highLowChange.getFlag().equalsIgnoreCase(K.nochange)) {

            holder.askPrice.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.askPrice.setTextColor(Color.parseColor("#23201F"));

        } else if (highLowChange.getFlag().equalsIgnoreCase(K.down)) {

            holder.askPrice.setBackgroundColor(Color.parseColor("#D33732"));
            holder.askPrice.setTextColor(Color.parseColor("#ffffff"));

        } else if (highLowChange.getFlag().equalsIgnoreCase(K.up)) {

            holder.askPrice.setBackgroundColor(Color.parseColor("#363481"));
            holder.askPrice.setTextColor(Color.parseColor("#ffffff"));
        }

        holder.change.setText(highLowChange.getChange());

        // Row 0 always requests "GOLD 1ST" and every other row "SILVER 1ST"; for example, row 2
        // sends "SILVER 1ST". The listener is reassigned on each bind, so a recycled row uses its
        // current position.
        if (isShowChart) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) mContext).onGraphClick((position == 0) ? "GOLD 1ST" : "SILVER 1ST");
                }
            });
        }

        // Prefixing "H " and "L " tells the high and low prices apart; a null value shows as "H
        // null".
        holder.highPrice.setText("H " + highLowChange.getHigh());
        holder.lowPrice.setText("L " + highLowChange.getLow());

        return convertView;
    }
}
