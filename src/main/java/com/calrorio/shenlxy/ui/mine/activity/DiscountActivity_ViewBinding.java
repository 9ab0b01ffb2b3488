/*
 * Finds DiscountActivity's views by id and wires the exchange button and the back arrow to its
 * onViewClicked; unbind detaches them again. The one-argument constructor searches the window's
 * decor view, while the two-argument one searches any root it is given. Each lookup throws if the
 * id is missing or the view has the wrong type. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.lessoncenter.view.CommonTabLayout;

public class DiscountActivity_ViewBinding implements Unbinder {
    private DiscountActivity target;

    /**
     * Kept so unbind can remove the listeners. The back arrow has no field in the activity, so
     * this is the only reference to it.
     */
    private View tvExchangeView;
    private View ivTopTurnView;

    public DiscountActivity_ViewBinding(DiscountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
        this.target = target;

        View view;
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
        target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
        tvExchangeView = view;
        // DebouncingOnClickListener passes one click through and drops repeat clicks until it
        // re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle, "field 'tlTabTitle'", CommonTabLayout.class);
        target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vpViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        ivTopTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DiscountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that a repeated call fails the check above.
        this.target = null;

        target.tvTopTitle = null;
        target.etDiscount = null;
        target.tvExchange = null;
        target.tlTabTitle = null;
        target.vpViewPager = null;

        tvExchangeView.setOnClickListener(null);
        tvExchangeView = null;

        ivTopTurnView.setOnClickListener(null);
        ivTopTurnView = null;

    }
}
