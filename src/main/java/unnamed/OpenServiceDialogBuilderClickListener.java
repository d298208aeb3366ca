package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.diaog.OpenServiceDialog;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Confirm button listener bound to one builder; cancel goes through a separate listener, and the
 * tapped view is forwarded.
 */
public final class OpenServiceDialogBuilderClickListener implements View.OnClickListener {

    private final OpenServiceDialog.Builder builder;

    private OpenServiceDialogBuilderClickListener(OpenServiceDialog.Builder builder) {
        this.builder = builder;
    }

    public static View.OnClickListener create(OpenServiceDialog.Builder builder) {
        return new OpenServiceDialogBuilderClickListener(builder);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        OpenServiceDialog.Builder.onConfirmClick(this.builder, view);
    }
}
