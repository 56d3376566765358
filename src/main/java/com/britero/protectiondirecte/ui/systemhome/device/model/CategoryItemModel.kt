package com.britero.protectiondirecte.ui.systemhome.device.model

/**
 *  Every CategoryItem that could be displayed in a category
 * */
abstract class CategoryItemModel
