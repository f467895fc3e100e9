package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** {@link zza} 对象的 CREATOR */
public final class AppSetIdInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        String scope = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field 1 fills id, field 2 fills scope, and any other field goes to skipUnknownField. The order of
            // fields doesn't matter, a repeated field keeps its last value, and an absent field
            // stays null.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    scope = SafeParcelReader.createString(parcel, header);
                }
            } else {
                id = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zza(id, scope);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zza[size];
    }
}
