/*
 * Shows one list row per bank-detail record, labelling each of its seven text fields. A fresh row
 * inflates item_bank_detail and stores its text views in a ViewHolder set as the row's tag. A
 * recycled row reuses the tagged holder instead, so the views are looked up only once per row.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calmerix.R;

import java.util.ArrayList;

import model.BankDetailModel;

import utils.CTextView;

public class BankDetailAdapter extends BaseAdapter {


    private Activity mActivity;
    private LayoutInflater inflater;
    private ArrayList<BankDetailModel> bankDetailModels = new ArrayList<>();
    /**
     * Shared by getView and initView: getView must assign it before initView runs, and each
     * getView call overwrites it.
     */
    private ViewHolder holder;

    public class ViewHolder {
        protected CTextView companyName, bankName, nameInBank, branchName, accountNumber, ifscCode, note;
    }

    public BankDetailAdapter(Activity mActivity, ArrayList<BankDetailModel> bankDetailModels) {
        this.mActivity = mActivity;
        this.bankDetailModels = bankDetailModels;
        inflater = LayoutInflater.from(mActivity);
    }

    private void initView(View view) {
        holder.companyName = view.findViewById(R.id.txtCompanyName);
        holder.bankName = view.findViewById(R.id.txtBankName);
        holder.nameInBank = view.findViewById(R.id.txtNameInBank);
        holder.branchName = view.findViewById(R.id.txtBranchName);
        holder.accountNumber = view.findViewById(R.id.txtAccountNumber);
        holder.ifscCode = view.findViewById(R.id.txtIFSCCode);
        holder.note = view.findViewById(R.id.txtNote);
    }


    @Override
    public int getCount() {
        return bankDetailModels.size();
    }

    @Override
    public Object getItem(int i) {
        return bankDetailModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than the records
        // themselves.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This new holder is kept only when a row is inflated; for a recycled row it is replaced
        // by the tagged one just below.
        holder = new ViewHolder();

        if (convertView == null) {
            // Inflating with a null parent means the layout params of the item's root element are
            // not applied.
            convertView = inflater.inflate(R.layout.item_bank_detail, null);
            initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BankDetailAdapter.ViewHolder) convertView.getTag();
        }

        BankDetailModel bank = bankDetailModels.get(position);
        // Each value is string-concatenated after its label, so a null value shows as the text
        // "null", for example "Note: null".
        holder.companyName.setText("Company Name: " + bank.getCompanyname());
        holder.bankName.setText("Name: " + bank.getBankname());
        holder.nameInBank.setText("Name In Bank: " + bank.getNameinbank());
        holder.branchName.setText("Branch: " + bank.getBranchname());
        holder.accountNumber.setText("Account Number: " + bank.getAccountno());
        holder.ifscCode.setText("IFSC Code: " + bank.getIfsccode());
        holder.note.setText("Note: " + bank.getNote());

        return convertView;
    }
}
