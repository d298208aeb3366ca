/*
 * Holds named modules, each with its own list of MerchantServiceEntity, so a service is reached
 * through modules and then services; either list is null if its key is missing.
 */
package in.fenmevan.nearbymerchant.data.entity;

import java.util.List;

/**
 * All services, grouped in modules.
 */
public class MerchantServiceModuleListEntity {

    private List<ModulesBean> modules;

    public List<ModulesBean> getModules() {
        return modules;
    }

    public static class ModulesBean {
        private String name;
        private List<MerchantServiceEntity> services;

        public String getName() {
            return name;
        }

        public List<MerchantServiceEntity> getServices() {
            return services;
        }
    }
}
