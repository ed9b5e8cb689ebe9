/*
 * Builds fixed, in-memory catalogs for a picker: one list of brand entries and, for each brand, a
 * list of model entries with a group tag, an image, a display name and a fourth string. Nothing is
 * loaded from storage or the network, and no field is shared. Each getter builds a new list on
 * every call, so a caller can keep or reorder the result without changing what later calls return.
 * No method here links a brand key to its model getter, so the caller chooses the matching getter
 * itself.
 */
package com.global.tool.hidden.ui.disguise

import androidx.lifecycle.ViewModel
import com.global.tool.hidden.R
import com.ql.recovery.bean.Resource
import com.ql.recovery.bean.ResourceExt

/**
 * Holds no state, so keeping it across configuration changes retains nothing, and every instance
 * returns identical lists.
 */
class DisguiseViewModel : ViewModel() {

    /**
     * Returns seven entries in display order. The first argument is a lowercase key, the second is
     * a string resource id for the label, and the third is empty for every brand.
     */
    fun getBrandList() : List<Resource>{
        // The mutable list is returned typed as List, so callers get a read-only view. apply
        // returns the list itself once the adds have run.
        return mutableListOf<Resource>().apply {
            add(Resource("huawei", R.string.brand_huawei,""))
            add(Resource("honor", R.string.brand_honor,""))
            add(Resource("oppo", R.string.brand_oppo,""))
            add(Resource("vivo", R.string.brand_vivo,""))
            add(Resource("xiaomi", R.string.brand_xiaomi,""))
            add(Resource("redmi", R.string.brand_redmi,""))
            add(Resource("samsung", R.string.brand_samsung,""))

        }
    }

    /**
     * All "hot" entries come before any "common" entry. Here there are six hot and four common,
     * ten in all, so splitting by the first argument gives two contiguous runs.
     */
    fun getHUAWEIModelList() : List<ResourceExt> {
        return mutableListOf<ResourceExt>().apply {
            // The arguments are, in order, the group tag, the drawable id, the display name and a
            // fourth string that is non-empty only in this list and the next one.
            add(ResourceExt("hot", R.drawable.mate50_rs, "HUAWEI Mate50RS","CET-AL00"))
            add(ResourceExt("hot", R.drawable.mate50_pro, "HUAWEI Mate50 Pro","DCO-AL00"))
            add(ResourceExt("hot", R.drawable.mate50, "HUAWEI Mate50","BNE-AL00"))
            add(ResourceExt("hot", R.drawable.p60_art, "HUAWEI P60 Art","DCO-AL10"))
            add(ResourceExt("hot", R.drawable.p60_pro, "HUAWEI P60 Pro","DCO-PL10"))
            add(ResourceExt("hot", R.drawable.p60, "HUAWEI P60","DCO-PL09"))
            add(ResourceExt("common", R.drawable.mate_xs_2, "HUAWEI Mate XS2","TET-AN50"))
            add(ResourceExt("common", R.drawable.mate_x2, "HUAWEI Mate X2","TET-AN00"))
            add(ResourceExt("common", R.drawable.p50_pro, "HUAWEI P50 Pro","JAD-AL50"))
            add(ResourceExt("common", R.drawable.p50, "HUAWEI P50","ABR-AL6"))

        }
    }

    /**
     * Uses the same layout, with ten entries: six "hot" then four "common". The display names are
     * non-Latin text, so any sorting or searching by name has to handle Unicode.
     */
    fun getHonorModelList() : List<ResourceExt> {
        return mutableListOf<ResourceExt>().apply {
            add(ResourceExt("hot", R.drawable.honor_1, "荣耀Magic Vs至臻版","CET-AL00"))
            add(ResourceExt("hot", R.drawable.honor_2, "荣耀Magic Vs","CET-AL00"))
            add(ResourceExt("hot", R.drawable.honor_3, "荣耀 80 Pro","CET-AL00"))
            add(ResourceExt("hot", R.drawable.honor_4, "荣耀 80 SE","CET-AL00"))
            add(ResourceExt("hot", R.drawable.honor_5, "荣耀 80","CET-AL00"))
            add(ResourceExt("hot", R.drawable.honor_6, "荣耀 70 Pro+","CET-AL00"))
            add(ResourceExt("common", R.drawable.honor_7, "荣耀 70 Pro","CET-AL00"))
            add(ResourceExt("common", R.drawable.honor_8, "荣耀 70","CET-AL00"))
            add(ResourceExt("common", R.drawable.honor_9, "荣耀 Magic4 Pro","CET-AL00"))
            add(ResourceExt("common", R.drawable.honor_10, "荣耀 Magic4","CET-AL00"))

        }
    }

    /**
     * Ten entries, six "hot" then four "common". From here to the end of the class the fourth
     * argument is an empty string, not null, in every entry.
     */
    fun getOPPOModelList() : List<ResourceExt> {
        return mutableListOf<ResourceExt>().apply {
            add(ResourceExt("hot", R.drawable.oppo_1, "OPPO find N2",""))
            add(ResourceExt("hot", R.drawable.oppo_2, "OPPO find N",""))
            add(ResourceExt("hot", R.drawable.oppo_3, "OPPO find X5 Pro",""))
            add(ResourceExt("hot", R.drawable.oppo_4, "OPPO find X5",""))
            add(ResourceExt("hot", R.drawable.oppo_5, "OPPO Reno9 Pro",""))
            add(ResourceExt("hot", R.drawable.oppo_6, "OPPO Reno9",""))
            add(ResourceExt("common", R.drawable.oppo_7, "OPPO Reno8 Pro",""))
            add(ResourceExt("common", R.drawable.oppo_8, "OPPO Reno8",""))
            add(ResourceExt("common", R.drawable.oppo_9, "OPPO A97",""))
            add(ResourceExt("common", R.drawable.oppo_10, "OPPO A58 5G",""))

        }
    }

    /**
     * The shortest model list, with eight entries: six "hot" then only two "common".
     */
    fun getVIVOModelList() : List<ResourceExt> {
        return mutableListOf<ResourceExt>().apply {
            add(ResourceExt("hot", R.drawable.vivo_1, "VIVO X90 Pro",""))
            add(ResourceExt("hot", R.drawable.vivo_2, "VIVO X90",""))
            add(ResourceExt("hot", R.drawable.vivo_3, "VIVO IQOO Neo7",""))
            add(ResourceExt("hot", R.drawable.vivo_4, "VIVO X Fold+",""))
            add(ResourceExt("hot", R.drawable.vivo_5, "VIVO IQOO 10 Pro",""))
            add(ResourceExt("hot", R.drawable.vivo_6, "VIVO IQOO 10",""))
            add(ResourceExt("common", R.drawable.vivo_7, "VIVO S15 Pro",""))
            add(ResourceExt("common", R.drawable.vivo_8, "VIVO S15",""))

        }
    }

    /**
     * Nine entries: six "hot" then three "common".
     */
    fun getXIAOMIModelList() : List<ResourceExt> {
        return mutableListOf<ResourceExt>().apply {
            add(ResourceExt("hot", R.drawable.xiaomi_1, "小米13 Pro",""))
            add(ResourceExt("hot", R.drawable.xiaomi_2, "小米13",""))
            add(ResourceExt("hot", R.drawable.xiaomi_3, "小米12 Pro",""))
            add(ResourceExt("hot", R.drawable.xiaomi_4, "小米12",""))
            add(ResourceExt("hot", R.drawable.xiaomi_5, "小米12 Ultra",""))
            add(ResourceExt("hot", R.drawable.xiaomi_6, "小米12S Pro",""))
            add(ResourceExt("common", R.drawable.xiaomi_7, "小米12S",""))
            add(ResourceExt("common", R.drawable.xiaomi_8, "小米MIX Fold2",""))
            add(ResourceExt("common", R.drawable.xiaomi_9, "小米 Civi 2",""))

        }
    }

    /**
     * Ten entries: six "hot" then four "common". The drawable ids are numbered in the same order
     * as the list.
     */
    fun getREDMIModelList() : List<ResourceExt> {
        return mutableListOf<ResourceExt>().apply {
            add(ResourceExt("hot", R.drawable.redmi_1, "红米Note12 Pro+",""))
            add(ResourceExt("hot", R.drawable.redmi_2, "红米Note12 Pro",""))
            add(ResourceExt("hot", R.drawable.redmi_3, "红米Note12",""))
            add(ResourceExt("hot", R.drawable.redmi_4, "红米Note11T Pro+",""))
            add(ResourceExt("hot", R.drawable.redmi_5, "红米K50 Ultra",""))
            add(ResourceExt("hot", R.drawable.redmi_6, "红米K50 Pro",""))
            add(ResourceExt("common", R.drawable.redmi_7, "红米K50",""))
            add(ResourceExt("common", R.drawable.redmi_8, "红米 K40游戏增强版",""))
            add(ResourceExt("common", R.drawable.redmi_9, "红米 K40 Pro",""))
            add(ResourceExt("common", R.drawable.redmi_10, "红米 K40",""))

        }
    }

    /**
     * Nine entries, six "hot" then three "common". To keep each group contiguous, add a new model
     * after the last entry of its group.
     */
    fun getSAMSUNGModelList() : List<ResourceExt>{
        return mutableListOf<ResourceExt>().apply {
            add(ResourceExt("hot", R.drawable.samsung_1, "三星 W23 Flip",""))
            add(ResourceExt("hot", R.drawable.samsung_2, "三星 W23",""))
            add(ResourceExt("hot", R.drawable.samsung_3, "三星 Galaxy Z Flip4",""))
            add(ResourceExt("hot", R.drawable.samsung_4, "三星 Galaxy Z Fold4",""))
            add(ResourceExt("hot", R.drawable.samsung_5, "三星 Galaxy Tab S8",""))
            add(ResourceExt("hot", R.drawable.samsung_6, "三星 Galaxy S22 Ultra",""))
            add(ResourceExt("common", R.drawable.samsung_7, "三星 Galaxy S22+",""))
            add(ResourceExt("common", R.drawable.samsung_8, "三星 Galaxy S22",""))
            add(ResourceExt("common", R.drawable.samsung_9, "三星 Galaxy A53",""))

        }
    }


}
