/*
 * Caches a list of CarTypeEntity as one Gson JSON string under KEY_CAR_TYPE, in the preferences
 * that PreferenceHelper returns for "data", and answers lookups against it. saveCarType writes the
 * list and getCarType reads it back. Every other lookup starts by calling getCarType, so each call
 * reads and parses the stored string again. When nothing is stored, getCarType sends the
 * "update_car_type_data" broadcast and returns a one-element list built from the user's car type
 * id in UserData. Callers then see a cache of size one.
 */
package com.fenbetra.driver.bean.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetra.driver.bean.CarTypeEntity;

import app.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class CarTypeData {

    /**
     * The key shared by saveCarType, getCarJson and getCarType, so data saved under an old key is
     * no longer read if it changes.
     */
    public static final String KEY_CAR_TYPE = "key_car_type";

    public static void saveCarType(final Context context, List<CarTypeEntity> carType) {
        SharedPreferences.Editor editor = PreferenceHelper.getMultiProcessPreferences(context, "data", "0")
                .edit();
        // A null or empty list is stored as "" rather than "[]", which getCarType treats the same
        // as nothing saved.
        if (carType != null && carType.size() > 0) {
            Gson gson = new Gson();
            // The TypeToken carries the full List<CarTypeEntity> type, the same one getCarType
            // uses to read the string back.
            String json = gson.toJson(carType,
                    new TypeToken<List<CarTypeEntity>>() {
                    }.getType());
            editor.putString(KEY_CAR_TYPE, json);
        } else {
            editor.putString(KEY_CAR_TYPE, "");
        }
        // commit writes synchronously, so a getCarType right after this call sees the new list.
        editor.commit();
    }

    /**
     * Returns the stored string unparsed: "" when nothing or an empty list was saved.
     */
    public static String getCarJson(final Context context) {
        SharedPreferences preferences = PreferenceHelper.getMultiProcessPreferences(context, "data", "0");
        String json = preferences.getString(KEY_CAR_TYPE, "");
        return json;
    }

    /**
     * <p>Function: getCarType </p>
     * <p>Description: 获取车型缓存 </p>
     *
     * @param context
     */
    public static List<CarTypeEntity> getCarType(final Context context) {
        List<CarTypeEntity> cars = new ArrayList<>();
        SharedPreferences preferences = PreferenceHelper.getMultiProcessPreferences(context,
                "data", "0");
        String json = preferences.getString(KEY_CAR_TYPE, "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // The result is the list Gson builds, not the empty list created above. A stored JSON
            // null would make it null.
            cars = gson.fromJson(json, new TypeToken<List<CarTypeEntity>>() {
            }.getType());
        } else {
            // sendBroadcast returns without waiting for receivers, so this call still takes the
            // fallback below.
            context.sendBroadcast(new Intent("update_car_type_data"));
            UserData userData = UserData.getInfo(context);
            CarTypeEntity carTypeEntity = new CarTypeEntity();
            // parseInt throws NumberFormatException on a null, empty or non-numeric id. For
            // example, "3" gives a single entity with id 3 and an empty name.
            carTypeEntity.setCarTypeId(Integer.parseInt(userData.getCarTypeId()));
            carTypeEntity.setCarName("");
            cars.add(carTypeEntity);
        }
        return cars;
    }

    /**
     * <p>Function: getCarTypeJoin </p>
     * <p>Description: 获取所加入的车型 </p>
     *
     * @param context
     * @param carTypeIds
     * @return
     */
    public static CarTypeEntity getCarTypeJoin(final Context context, int[] carTypeIds) {
        // Returns the first cached entity, in cache order, whose id is anywhere in carTypeIds. It
        // returns null when nothing matches or either input is empty. For example, cache ids [2,
        // 5] with carTypeIds {5, 2} give id 2, because the outer loop walks the cache.
        List<CarTypeEntity> carTypeEntities = getCarType(context);
        CarTypeEntity carTypeEntity = null;
        if (carTypeIds != null && carTypeIds.length > 0 && carTypeEntities != null && carTypeEntities.size() > 0) {
            for (CarTypeEntity carTypeEntity1 : carTypeEntities) {
                for (int carTypeId : carTypeIds) {
                    if (carTypeId == carTypeEntity1.getCarTypeId()) {
                        carTypeEntity = carTypeEntity1;
                        // This break leaves only the inner loop. The null check below then stops
                        // the outer loop.
                        break;
                    }
                }
                if (carTypeEntity != null) {
                    break;
                }
            }
        }
        return carTypeEntity;
    }

    /**
     * <p>Function: getCarTypeShow </p>
     * <p>Description: 获取要显示的车型 </p>
     *
     * @param context
     * @param carTypeIds
     * @return
     */
    public static CarTypeEntity getCarTypeShow(final Context context, int[] carTypeIds) {
        // Runs the same search as getCarTypeJoin and gives the same result for the same inputs.
        List<CarTypeEntity> carTypeEntities = getCarType(context);
        CarTypeEntity carTypeEntity = null;
        if (carTypeIds != null && carTypeIds.length > 0 && carTypeEntities != null && carTypeEntities.size() > 0) {
            for (CarTypeEntity carTypeEntity1 : carTypeEntities) {
                for (int carTypeId : carTypeIds) {
                    if (carTypeId == carTypeEntity1.getCarTypeId()) {
                        carTypeEntity = carTypeEntity1;
                        break;
                    }
                }
                if (carTypeEntity != null) {
                    break;
                }
            }
        }
        return carTypeEntity;
    }

    /**
     * <p>Function: getShowCarTypeById </p>
     * <p>Description: 是否显示车型 </p>
     *
     * @param context
     * @param carTypeEntity
     * @return
     */
    public static CarTypeEntity getShowCarTypeById(final Context context, CarTypeEntity carTypeEntity) {
        // Returns the given entity only when its id is positive and either more than one type is
        // cached or its id differs from the user's car type id. For example, with one cached type
        // and user id "4", an entity with id 4 gives null and one with id 7 is returned.
        CarTypeEntity carType = null;
        List<CarTypeEntity> carTypeEntities = getCarType(context);
        if (carTypeEntity != null && carTypeEntity.getCarTypeId() > 0) {
            if (carTypeEntities != null && carTypeEntities.size() > 1) {
                carType = carTypeEntity;
            } else if (Integer.parseInt(UserData.getInfo(context).getCarTypeId()) != carTypeEntity.getCarTypeId()) {
                carType = carTypeEntity;
            }
        }
        return carType;
    }

    /**
     * <p>Function: getShowCarTypeByName </p>
     * <p>Description: 是否显示车型 </p>
     *
     * @param context
     * @param carTypeEntity
     * @return
     */
    public static CarTypeEntity getShowCarTypeByName(final Context context, CarTypeEntity carTypeEntity) {
        // Returns the given entity when more than one type is cached, or when exactly one is
        // cached and its name differs. A null or empty cache gives null. In the fallback case the
        // cached name is "", so any entity with a non-empty name is returned.
        CarTypeEntity carType = null;
        List<CarTypeEntity> carTypeEntities = getCarType(context);
        if (carTypeEntity != null) {
            if (carTypeEntities != null && carTypeEntities.size() > 1) {
                carType = carTypeEntity;
            } else if (carTypeEntities != null && carTypeEntities.size() == 1) {
                // A null name on the cached entry throws NullPointerException, while a null name
                // on carTypeEntity just compares unequal.
                if (!carTypeEntities.get(0).getCarName().equals(carTypeEntity.getCarName())) {
                    carType = carTypeEntity;
                }
            }
        }
        return carType;
    }

    /**
     * <p>Function: isUpdated </p>
     * <p>Description: 更新车型判断依据 </p>
     *
     * @param context
     * @param carTypeIds
     * @return
     */
    public static boolean isUpdated(final Context context, String carTypeIds) {
        // Reports true when the cache differs from the comma-separated ids plus the user's car
        // type id, either because the counts differ or because some cached id is missing from
        // them. An empty cache gives false.
        List<CarTypeEntity> carTypeEntities = getCarType(context);
        boolean isUpdated = false;
        if (carTypeEntities != null && carTypeEntities.size() > 0) {
            // For example, "2,5" with user id "3" becomes "2,5,3". A cache holding ids 2, 3 and 5
            // then gives false.
            carTypeIds = carTypeIds + "," + UserData.getInfo(context).getCarTypeId();
            String[] ids = carTypeIds.split(",");
            // Empty entries count here: an empty carTypeIds gives ",3", which splits into ["",
            // "3"], length 2. The loop only checks cached ids against ids, so the equal lengths
            // are what make this a full comparison when no id repeats.
            if (carTypeEntities.size() != ids.length) {
                isUpdated = true;
            } else {
                for (CarTypeEntity carTypeEntity1 : carTypeEntities) {
                    boolean isBreak = false;
                    for (String id : ids) {
                        // Empty entries are skipped so parseInt never sees them. A non-numeric
                        // entry still throws.
                        if (!TextUtils.isEmpty(id) && carTypeEntity1.getCarTypeId() == Integer.parseInt(id)) {
                            isBreak = true;
                            break;
                        }
                    }
                    if (!isBreak) {
                        isUpdated = true;
                        break;
                    }
                }
            }
        }
        return isUpdated;
    }
}
