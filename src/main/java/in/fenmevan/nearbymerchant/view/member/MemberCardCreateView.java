/*
 * Renders the points options, the start and end dates and the whole form from a
 * MemberCardPreviewPcl; the date picker takes minimum, maximum and selected times as longs and
 * reports the chosen date through the caller's listener, not through a view method.
 */
package in.fenmevan.nearbymerchant.view.member;

import android.app.DatePickerDialog;

import in.fenmevan.nearbymerchant.parcelable.member.MemberCardPreviewPcl;
import in.fenmevan.nearbymerchant.ui.adapter.MemberPointsChooseAdapter;
import in.fenmevan.nearbymerchant.view.BaseLogicView;

import java.util.List;

/**
 * The form of a points activity: condition, gift, points, days.
 */
public interface MemberCardCreateView extends BaseLogicView {

    void renderPoints(List<MemberPointsChooseAdapter.PointsChooseModel> points);

    void renderStartDate(String date);

    void renderEndDate(String date);

    void renderForm(MemberCardPreviewPcl pcl);

    void showDatePicker(long minTime, long maxTime, long selected, DatePickerDialog.OnDateSetListener listener);

    void showModifyTip();
}
