package kr.valnonex.snocure1;

import io.realm.ab;
import io.realm.c;
import io.realm.u;
import io.realm.y;

/**
 * Upgrades a stored database one scheme version at a time, from oldVersion up to version 8.
 */
public final class SnoreRealmMigration implements u{

    @Override
    public void a(c realm, long oldVersion, long newVersion) {
        ab schema = realm.j();
        // A working copy of the version, so each step can advance it and hand off to the next
        // check.
        long oldTempVersion = oldVersion;
        // The steps are separate ifs, not else-ifs, and each one ends by incrementing the version.
        // So an older database falls through every later step in turn. For example, a database at
        // version 3 runs the steps for 3, 4, 5, 6 and 7. A version of 8 or higher, or below 0,
        // matches no branch and nothing runs.
        if(oldTempVersion == (long) 0){ /*SnoreData 테이블 생성 및 컬럼 추가 scheme versoion 1*/
            schema.b("SnoreData")
                    .a("sessionID", String.class)
                    .a("recordID", String.class)
                    .a("position", Integer.TYPE)
                    .a("interval", Integer.TYPE)
                    .a("index", Integer.TYPE)
                    .a("energy", Integer.TYPE)
                    .a("isSnore", Boolean.TYPE)
                    .a("isApnea", Boolean.TYPE);
            ++oldTempVersion;
        }
        // These steps rely on the order above: each acts on the table as the previous step left
        // it.
        if(oldTempVersion == (long) 1){ /*energy 컬럼을 int에서 float형태로 변환 scheme versoion 2*/
            y objectSchema = schema.a("SnoreData");
            objectSchema.a("energy").a("energy", Float.TYPE);
            ++oldTempVersion;
        }
        if(oldTempVersion == (long) 2){ /*해당 테이블에 duration 컬럼 추가 scheme versoion 3*/
            y objectSchema = schema.a("SnoreData");
            objectSchema.a("duration", Integer.TYPE);
            ++oldTempVersion;
        }
        if(oldTempVersion == (long) 3){ /*isSnore, isApnea 컬럼을 제거하고 integer형 state 컬럼 추가 scheme versoion 4*/
            y objectSchema = schema.a("SnoreData");
            objectSchema.a("isApnea").a("isSnore").a("state", Integer.TYPE);
            ++oldTempVersion;
        }
        if(oldTempVersion == (long) 4){ /*RecordData 테이블에 decibel 컬럼 추가 scheme versoion 5*/
            y objectSchema = schema.a("RecordData");
            objectSchema.a("decibel", Float.TYPE);
            ++oldTempVersion;
        }
        if(oldTempVersion == (long) 5){ /*SessionData 테이블에 decibelCheck, decibel 컬럼 추가 scheme versoion 6*/
            y objectSchema = schema.a("SessionData");
            objectSchema.a("decibelCheck", Boolean.TYPE).a("decibel", Float.TYPE);
            ++oldTempVersion;
        }
        if(oldTempVersion == (long) 6){ /*SessionData 테이블에 GMG 컬럼 추가 scheme versoion 7*/
            y objectSchema = schema.a("SessionData");
            objectSchema.a("GMG", Integer.TYPE);
            ++oldTempVersion;
        }
        // Last step: nothing follows it, so the version is not incremented. A new step for version
        // 9 would need this one to increment first.
        if(oldTempVersion == (long) 7){ /*SessionData 테이블에 memo 컬럼 추가 scheme versoion 8*/
            y objectSchema = schema.a("SessionData");
            objectSchema.a("memo", String.class);
        }
    }
}
