/*
 * Shows an expandable list of companies whose children are each company's products. The
 * constructor copies the given company list into the adapter's own ArrayList, so adding or
 * removing entries in the caller's list later is not seen here. Child rows show a product's script
 * name and rate, with the rate coloured by its flag. Group rows show the company name. Child views
 * are reused without a holder, so their views are looked up on every bind.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmerix.R;

import java.util.ArrayList;

import model.COMPANY;
import model.PRODUCT;

import utils.CTextView;
import utils.K;
import utils.Utility;

public class CityPartyWiseRateAdapter extends BaseExpandableListAdapter {

    private ArrayList<COMPANY> partyList;
    private Context mContext;

    public CityPartyWiseRateAdapter(Context context, ArrayList<COMPANY> partyList) {
        mContext = context;
        // Only the list is copied; the COMPANY objects and their product lists are still shared
        // with the caller.
        this.partyList = new ArrayList<>();
        this.partyList.addAll(partyList);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes straight into the group's product list, so positions must be in range for that
        // company.
        return this.partyList.get(groupPosition).getProductList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final PRODUCT product = (PRODUCT) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_products_child, parent, false);
        }

        // Without a view holder, both text views are looked up again on every bind.
        CTextView txtProductName = convertView.findViewById(R.id.txtProductName);
        // Selecting the view lets a marquee scroll if the layout uses marquee ellipsizing.
        txtProductName.setSelected(true);
        // The empty-string prefix turns the name into a String, so a null name shows as "null".
        txtProductName.setText("" + product.getScriptName());

        Utility.log("FLAG :" + product.getScriptName() + " - " + product.getFlag());

        TextView lblPPrice = convertView.findViewById(R.id.txtProductPrice);
        lblPPrice.setSelected(true);
        lblPPrice.setText(product.getRate());

        // Flags are compared case-insensitively: no change is white, down is red and up is green.
        // Any other flag leaves the text colour as it was, which on a recycled view is the
        // previous product's colour.
        if (product.getFlag().equalsIgnoreCase(K.nochange)) {
            lblPPrice.setTextColor(Color.parseColor("#ffffff"));
        } else if (product.getFlag().equalsIgnoreCase(K.down)) {
            lblPPrice.setTextColor(Color.parseColor("#D33732"));
        } else if (product.getFlag().equalsIgnoreCase(K.up)) {
            lblPPrice.setTextColor(Color.parseColor("#4D905C"));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.partyList.get(groupPosition).getProductList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.partyList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.partyList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Created fresh on every call and never stored as a tag; it only groups the looked-up
        // views for this bind.
        final ViewHolder holder = new ViewHolder();
        COMPANY company = (COMPANY) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_party_parent, parent, false);
        }

        holder.groupPosition = groupPosition;
        holder.companyName = convertView.findViewById(R.id.txtCompanyName);
        holder.companyLayout = convertView.findViewById(R.id.relativeCompany);
        holder.companyName.setText(company.getCompanyName());

        // Registering listeners makes the name and the layout clickable, so taps on them are
        // consumed by these views rather than passed to the list row.
        holder.companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.companyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children can be selected, so the list's child click handling can receive taps on product
        // rows.
        return true;
    }

    class ViewHolder {
        CTextView companyName;
        RelativeLayout companyLayout;
        int groupPosition;
    }
}
