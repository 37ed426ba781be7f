package com.ixvoro.android.qcapp.db;

import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.data.model.DataSyncInfo;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemItem;
import com.ixvoro.android.qcapp.data.model.ProblemPictureType;
import com.ixvoro.android.qcapp.data.model.ProblemType;
import com.ixvoro.android.qcapp.data.model.ProblemVideoType;
import com.ixvoro.android.qcapp.data.model.Site;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.dto.SyncData;

import java.sql.SQLException;
import java.util.List;

/**
 * 问题件设置
 */
public interface ProblemService {

    /**
     * Deletes the photo cache folder when no problem cargo is stored.
     */
    void clearCache() ;

    /**
     * Loads the problem types for the given cargo types and hands the result to the callback.
     */
    void findFilteredCargoTypes(final List<ProblemCargoType> cargoTypes,final ResultCallback<List<ProblemType>> callback);

    void replaceCargoTypes(final List<ProblemType> cargoTypes,final ResultCallback<Boolean> callback);

    UserAccount findUserByName(String userName) throws SQLException;

    ProblemType findCargoTypeById(Long problemTypeID);

    /**
     * Saves one problem cargo with its added pictures; the callback gets null on success.
     */
    void saveProblemCargo(final ProblemCargo cargo, ResultCallback<String>callback);

    void saveModificationRecords(final SyncData<Site> siteSyncData, final DataSyncInfo dataType, ResultCallback<Boolean> callback);

    List<ProblemPictureType> listAttachments(Long problemTypeId);

    ProblemPictureType findPictureTypeByCargoType(Long problemTypeId);

    List<ProblemItem> findSpecificErrorsByCargoType(Long typeId);

    void saveUser(UserAccount account) throws SQLException;

    DataSyncInfo findDataType(String code) throws SQLException;

    /**
     * Video types of the problem type with this v6 type id; empty when there is none.
     */
    List<ProblemVideoType> findVideoTypesByCargoType(Long typeId);
}
