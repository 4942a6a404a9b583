/*
 * View callback that receives a single appointment model to display.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.AppointmentModel;

public interface AppointmentDetailView extends BaseView {
    void showAppointment(AppointmentModel appointmentModel);
}
