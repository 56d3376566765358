package com.britero.protectiondirecte.ui.systemhome.device.model

data class CategoryModel(
    val categoryLabel : String,
    val categoryType: CategoryType,
    /**
     * List of CategoryItemModel that are mostly DeviceModel but could be variable
     * */
    var items : List<CategoryItemModel>,
) {

    /**
     * Return a list of DeviceModel filtered from the initial items
     * */
    fun getDevices() : List<DeviceModel> {
        // Items that are not DeviceModel are skipped by all the checks below.
        return items.filterIsInstance<DeviceModel>()
    }

    /**
     * True if there are update for at least one device of this category
     * */
    fun hasUpdates() : Boolean {
        // Only firmware details count here, and every one of them is checked, unlike
        // DeviceModel.hasUpdates, which needs exactly one per device.
        return this.getDevices().flatMap { it.details }
            .filterIsInstance<DetailFirmwaresModel>()
            .any { it.hasUpdate() }
    }

    /**
     * True if at least one device of this category has an anomaly
     * */
    fun hasAnomalies() : Boolean {
        return this.getDevices().flatMap { it.details }
            .filterIsInstance<DetailAnomalyModel>()
            .any()
    }

    /**
     * Number of anomalies over all devices of this category
     * */
    fun getCountAnomaly() : Int {
        // Each anomaly detail counts separately, so a device with two anomalies adds two.
        return this.getDevices().flatMap { it.details }
            .filterIsInstance<DetailAnomalyModel>()
            .size
    }
}
