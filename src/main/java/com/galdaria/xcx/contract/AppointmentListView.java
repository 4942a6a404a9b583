/*
 * View callback that receives the full list of appointment models to show.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.AppointmentModel;

import java.util.List;

public interface AppointmentListView extends BaseView {
    void showAppointments(List<AppointmentModel> appointmentList);
}
