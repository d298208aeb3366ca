/*
 * Copies printer template entities into PrinterIdModel rows, keeping the server's order. It keeps
 * no state, so one injected instance can be reused.
 */
package in.fenmevan.nearbymerchant.model;

import in.fenmevan.nearbymerchant.data.entity.PrinterIdEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PrinterIdModelMapper {

    @Inject
    public PrinterIdModelMapper() {
    }

    /**
     * A null list gives an empty one; null entries are skipped.
     */
    public List<PrinterIdModel> transfer(List<PrinterIdEntity> entities) {
        List<PrinterIdModel> models = new ArrayList<>();
        if (entities != null) {
            for (PrinterIdEntity entity : entities) {
                // Skipping null entries means the result can be shorter than the input, so indexes
                // are not shared between the two lists.
                if (entity != null) {
                    PrinterIdModel model = new PrinterIdModel();
                    model.setPid(entity.getPid());
                    model.setName(entity.getName());
                    models.add(model);
                }
            }
        }
        return models;
    }
}
