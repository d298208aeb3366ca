/*
 * Plain holder of a group's name, colour and button list. ServiceGroupModelMapper.map sets the
 * name and services but never the colour, so after that mapping the colour is null.
 */
package in.fenmevan.nearbymerchant.model.home;

import java.util.List;

/**
 * A titled group of service buttons.
 */
public class ServiceGroupModel {
    private String name;
    private String color;
    private List<MchtServiceModel> services;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<MchtServiceModel> getServices() {
        return services;
    }

    public void setServices(List<MchtServiceModel> services) {
        this.services = services;
    }
}
