/*
 * Fills a dialog from the Product serialized under the goods argument. Glide loads the product's
 * picture, and its title, two prices and coupon amount are shown as text. getItemId reads the same
 * argument, so a caller holding the dialog can tell which product it shows.
 */
package com.ixsalix.huixinxuan.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.home.bean.Product;

/**
 * Shows the product of argument "goods" that a 淘口令 on the clipboard names.
 */
public class TKLDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tkl, container, false);
        Product product = getProduct();
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(product.getPictUrl()).into((ImageView) view.findViewById(R.id.iv_image));
        ((TextView) view.findViewById(R.id.tv_title)).setText(product.getTitle());
        ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + product.getZkFinalPrice() + "  到手价 ¥" + product.getHxxPrice());
        ((TextView) view.findViewById(R.id.tv_coupon)).setText("优惠券 ¥" + product.getCouponAmount());
        // tv_close is the only control, and it just dismisses the dialog.
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        return view;
    }

    private Product getProduct() {
        // The product is deserialized again on each call instead of being kept in a field, so both
        // onCreateView and getItemId need the goods argument set before they run.
        return (Product) getArguments().getSerializable("goods");
    }

    public String getItemId() {
        return getProduct().getItemId();
    }
}
