/*
 * Turns the stored user records, keyed by dotted field name, into what the review screen shows. It
 * reads the record under documents.genericId.type and maps its value to a document key. It fetches
 * that document from the presenter's capture model, clears the presenter's flattened key
 * collection and has the static helper flatten the document's fields. The fields are then split
 * into non-image and image lists and returned, with the untouched input map, as the Triple that
 * ReviewResultAction takes. Each missing or unknown piece throws an error instead of emitting a
 * partial result.
 */
package com.valvatia.sip.ui.data.dataReview;

import com.valvatia.sip.data.model.CaptureRecord;
import com.valvatia.sip.data.model.capture.CaptureDocument;
import com.valvatia.sip.data.model.capture.CaptureField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

final class DocumentFlattenFunc<T, R> implements rx.functions.Func1<Map<String, CaptureRecord>, Triple<List<CaptureField>, List<CaptureField>, Map<String, CaptureRecord>>> {
   /**
    * Supplies the capture model and owns the flattened key collection that each call clears and
    * refills.
    */
   final DataReviewPresenter presenter;

   @Override
   public final Triple<List<CaptureField>, List<CaptureField>, Map<String, CaptureRecord>> call(Map<String, CaptureRecord> userData) {
      CaptureRecord typeRecord = (CaptureRecord)userData.get("documents.genericId.type");
      if (typeRecord == null) {
         throw new Error("documents.genericId.type doesn't exist in DB and can't be displayed for review");
      } else {
         String documentType = typeRecord.getValue();
         // A record with a null value is rejected with the same message as a missing record.
         if (documentType != null) {
            // Map the stored document type to its key in the capture model
            String documentKey;
            // Matching is exact and case-sensitive: the four licence spellings all give
            // documents.driversLicense, and Passport Card and ID Card share documents.genericId.
            // Anything else, such as "passport" in lower case, gives null and reaches the Error
            // below.
            switch(documentType) {
            case "Passport Card":
               documentKey = "documents.genericId";
               break;
            case "Drivers Licence":
               documentKey = "documents.driversLicense";
               break;
            case "Driving License":
               documentKey = "documents.driversLicense";
               break;
            case "Driving Licence":
               documentKey = "documents.driversLicense";
               break;
            case "Drivers License":
               documentKey = "documents.driversLicense";
               break;
            case "ID Card":
               documentKey = "documents.genericId";
               break;
            case "Passport":
               documentKey = "documents.passport";
               break;
            default:
               documentKey = null;
               break;
            }

            if(documentKey != null) {
               Object docObj = this.presenter.getCaptureModel().getDocuments().get(documentKey);
               if (docObj != null) {
                  CaptureDocument document = (CaptureDocument)docObj;
                  // Cleared first so the emptiness check below reflects only what the next call
                  // leaves for this document.
                  this.presenter.getFlattenedKeys().clear();
                  java.util.List nonImageFields =
                          (java.util.List) (new ArrayList<CaptureField>());
                  java.util.List imageFields =
                          (java.util.List) (new ArrayList<CaptureField>());
                  DataReviewPresenter.flattenDocumentKeys(this.presenter, document.getFields());
                  if(this.presenter.getFlattenedKeys().isEmpty()) {
                     throw new Error("Flatten documents keys is empty, no keys to show for document " + documentType);
                  } else {
                     Map<String, CaptureField> fields = document.getFields();
                     if(fields == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }

                     Iterator<Map.Entry<String, CaptureField>> iterator = fields.entrySet().iterator();

                     while(iterator.hasNext()) {
                        Map.Entry<String, CaptureField> entry = iterator.next();

                        CaptureField field = entry.getValue();
                        // The type test runs before the md5 test, so a field of type Image keyed
                        // imageMd5 still goes to the image list. A Text field keyed front.Md5Hash
                        // is dropped, because the key match ignores case.
                        if(Intrinsics.areEqual((Object)field.getType(), (Object)"Image")) {
                           ((List)imageFields).add(field);
                        } else if(!kotlin.text.StringsKt.contains((CharSequence)field.getKey(), (CharSequence)"md5", true)) {
                           // checksum fields are not shown for review
                           ((List)nonImageFields).add(field);
                        }
                     }

                     // The input map is passed through unchanged so the next stage can look up
                     // each field's stored value.
                     return new Triple(nonImageFields, imageFields, userData);
                  }
               } else {
                  Intrinsics.throwNpe();
                  throw null;
               }
            } else {
               // The record was already found non-null above, so the message carries the
               // unrecognised value, e.g. "Document type doesn't exist in capture model Residence
               // Permit".
               CaptureRecord currentType = (CaptureRecord)userData.get("documents.genericId.type");
               throw new Error("Document type doesn't exist in capture model " + (currentType != null ? currentType.getValue() : null));
            }
         } else {
            throw new Error("documents.genericId.type doesn't exist in DB and can't be displayed for review");
         }
      }
   }

   DocumentFlattenFunc(DataReviewPresenter presenter) {
      this.presenter = presenter;
   }
}
