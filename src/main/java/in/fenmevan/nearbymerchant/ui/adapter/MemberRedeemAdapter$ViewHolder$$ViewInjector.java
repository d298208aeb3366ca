/*
 * Binds the fields of MemberRedeemAdapter.ViewHolder to views found by id in the row, and clears
 * them again. inject looks up each required id and casts the view to the field's type, while reset
 * sets the same six fields back to null.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.widget.CurrPointView;

public class MemberRedeemAdapter$ViewHolder$$ViewInjector<T extends MemberRedeemAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, naming the field, when the id is not in the row; castView then
        // checks the found view against the field's type.
        target.curPoint = (CurrPointView)finder.castView((View)finder.findRequiredView(source, R.id.cur_point, "field 'curPoint'"), R.id.cur_point, "field 'curPoint'");
        target.userAvator = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.user_avator, "field 'userAvator'"), R.id.user_avator, "field 'userAvator'");
        target.tvNickname = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
        target.tvTotalPoint = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total_point, "field 'tvTotalPoint'"), R.id.tv_total_point, "field 'tvTotalPoint'");
        target.tvExchangeNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_exchange_num, "field 'tvExchangeNum'"), R.id.tv_exchange_num, "field 'tvExchangeNum'");
        // rootView is declared as View, so it goes straight in without a castView check.
        target.rootView = (View)finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    }

    @Override
    public void reset(T target) {
        // Setting the fields to null lets the holder drop its references to the row's views.
        target.curPoint = null;
        target.userAvator = null;
        target.tvNickname = null;
        target.tvTotalPoint = null;
        target.tvExchangeNum = null;
        target.rootView = null;
    }
}
