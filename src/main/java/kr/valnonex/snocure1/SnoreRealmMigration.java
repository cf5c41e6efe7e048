package kr.valnonex.snocure1;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Upgrades a stored database one scheme version at a time, from oldVersion up to version 8.
 */
public final class SnoreRealmMigration implements RealmMigration{

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // A working copy of the version, so each step can advance it and hand off to the next
        // check.
        long oldTempVersion = oldVersion;
        // The steps are separate ifs, not else-ifs, and each one ends by incrementing the version.
        // So an older database falls through every later step in turn. For example, a database at
        // version 3 runs the steps for 3, 4, 5, 6 and 7. A version of 8 or higher, or below 0,
        // matches no branch and nothing runs.
        if(oldTempVersion == 0){ /*SnoreData 테이블 생성 및 컬럼 추가 scheme version 1*/
            schema.create("SnoreData")
                    .addField("sessionID", String.class)
                    .addField("recordID", String.class)
                    .addField("position", Integer.TYPE)
                    .addField("interval", Integer.TYPE)
                    .addField("index", Integer.TYPE)
                    .addField("energy", Integer.TYPE)
                    .addField("isSnore", Boolean.TYPE)
                    .addField("isApnea", Boolean.TYPE);
            ++oldTempVersion;
        }
        // These steps rely on the order above: each acts on the table as the previous step left
        // it.
        if(oldTempVersion == 1){ /*energy 컬럼을 int에서 float형태로 변환 scheme version 2*/
            RealmObjectSchema objectSchema = schema.get("SnoreData");
            objectSchema.removeField("energy").addField("energy", Float.TYPE);
            ++oldTempVersion;
        }
        if(oldTempVersion == 2){ /*해당 테이블에 duration 컬럼 추가 scheme version 3*/
            RealmObjectSchema objectSchema = schema.get("SnoreData");
            objectSchema.addField("duration", Integer.TYPE);
            ++oldTempVersion;
        }
        if(oldTempVersion == 3){ /*isSnore, isApnea 컬럼을 제거하고 integer형 state 컬럼 추가 scheme version 4*/
            RealmObjectSchema objectSchema = schema.get("SnoreData");
            objectSchema.removeField("isApnea").removeField("isSnore").addField("state", Integer.TYPE);
            ++oldTempVersion;
        }
        if(oldTempVersion == 4){ /*RecordData 테이블에 decibel 컬럼 추가 scheme version 5*/
            RealmObjectSchema objectSchema = schema.get("RecordData");
            objectSchema.addField("decibel", Float.TYPE);
            ++oldTempVersion;
        }
        if(oldTempVersion == 5){ /*SessionData 테이블에 decibelCheck, decibel 컬럼 추가 scheme version 6*/
            RealmObjectSchema objectSchema = schema.get("SessionData");
            objectSchema.addField("decibelCheck", Boolean.TYPE).addField("decibel", Float.TYPE);
            ++oldTempVersion;
        }
        if(oldTempVersion == 6){ /*SessionData 테이블에 GMG 컬럼 추가 scheme version 7*/
            RealmObjectSchema objectSchema = schema.get("SessionData");
            objectSchema.addField("GMG", Integer.TYPE);
            ++oldTempVersion;
        }
        // Last step: nothing follows it, so the version is not incremented. A new step for version
        // 9 would need this one to increment first.
        if(oldTempVersion == 7){ /*SessionData 테이블에 memo 컬럼 추가 scheme version 8*/
            RealmObjectSchema objectSchema = schema.get("SessionData");
            objectSchema.addField("memo", String.class);
        }
    }
}
