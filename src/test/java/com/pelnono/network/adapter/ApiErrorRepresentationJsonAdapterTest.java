package com.pelnono.network.adapter;

import com.pelnono.network.apirepresentation.ApiErrorRepresentation;
import com.pelnono.network.apirepresentation.ApiErrorRepresentationKt;
import com.pelnono.network.apirepresentation.MssuValidationError;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The error body the server sends is read leniently: "messages" may be an array, a single object
 * or anything else, and a "validation" array is skipped.
 */
public final class ApiErrorRepresentationJsonAdapterTest {
    private final Moshi moshi = new Moshi.Builder()
            .add(new ApiErrorRepresentationJsonAdapterFactory())
            .add(new VoidJsonAdapter())
            .build();

    @Test
    public void singleMessageObjectAndOtherValuesAreAccepted() throws Exception {
        JsonAdapter<ApiErrorRepresentation<Void>> adapter =
                moshi.adapter(Types.newParameterizedType(ApiErrorRepresentation.class, Void.class));
        ApiErrorRepresentation<Void> single = adapter.fromJson(
                "{\"messages\":{\"code\":20002,\"type\":\"error\",\"content\":\"Gone\"},\"validation\":[]}");
        assertEquals(Integer.valueOf(20002), ApiErrorRepresentationKt.errorCodeOrNull(single));
        assertEquals("Gone", ApiErrorRepresentationKt.errorMessageOrNull(single));

        ApiErrorRepresentation<Void> other = adapter.fromJson("{\"messages\":\"oops\",\"extra\":1}");
        assertEquals(0, other.getMessages().length);
        assertNull(ApiErrorRepresentationKt.errorCodeOrNull(other));
    }

    @Test
    public void signUpValidationNamesTheRefusedFields() throws Exception {
        JsonAdapter<ApiErrorRepresentation<MssuValidationError>> adapter =
                moshi.adapter(Types.newParameterizedType(ApiErrorRepresentation.class, MssuValidationError.class));
        ApiErrorRepresentation<MssuValidationError> error = adapter.fromJson(
                "{\"messages\":[{\"code\":20060,\"content\":\"Wrong password.\"}],\"validation\":{\"password\":\"Wrong password.\"}}");
        assertEquals("Wrong password.", error.getValidation().getPassword().getMessage());
        assertNull(error.getValidation().getEmail());
    }
}
