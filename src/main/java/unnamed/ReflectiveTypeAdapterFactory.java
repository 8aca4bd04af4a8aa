/*
 * Builds Gson adapters for any non-primitive type by reflecting over the fields declared on the
 * class and on each superclass below Object. create looks up an instance factory from
 * ConstructorConstructor and asks getBoundFields for an ordered map from JSON name to BoundField.
 * The Adapter then reads a JSON object by looking up each property name in that map and writes the
 * serialized fields in map order. The Excluder decides, separately for reading and for writing,
 * which fields take part, and a SerializedName annotation or the naming policy picks each field's
 * JSON name.
 */
package unnamed;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory
    implements TypeAdapterFactory {
  public final ConstructorConstructor constructorConstructor;
  public final FieldNamingStrategy fieldNamingPolicy;
  public final Excluder excluder;

  public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
      FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
    this.constructorConstructor = constructorConstructor;
    this.fieldNamingPolicy = fieldNamingPolicy;
    this.excluder = excluder;
  }

  @Override public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
    Class<? super T> raw = type.getRawType();

    // Primitive classes such as int.class are not assignable to Object; returning null tells Gson
    // this factory does not handle the type, so Gson moves on to other factories.
    if (!Object.class.isAssignableFrom(raw)) {
      return null; // it's a primitive!
    }
    
    // Fixes the ObjectConstructor found for this type now; Adapter calls constructor.get() once
    // for each object it reads.
    Supplier<T> constructor = constructorConstructor.get(type)::construct;
    Map<String, BoundField> boundFields = getBoundFields(context, type, raw);
    return new Adapter<T>(constructor, boundFields);
  }

  public final BoundField createBoundField(final Gson context, final Field field,
      final String name, final TypeToken<?> fieldType,
      boolean serialize, boolean deserialize) {
    // Worked out once per field and used in read to decide whether a JSON null may be stored.
    final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());

    return new BoundField(name, serialize, deserialize) {
      // The field's adapter is looked up once, when the BoundField is built, and reused on every
      // read and write.
      final TypeAdapter<?> typeAdapter = context.getAdapter(fieldType);

      @Override
      @SuppressWarnings({"unchecked", "rawtypes"})
      public void read(JsonReader reader, Object value) 
          throws IOException, IllegalAccessException {
        Object fieldValue = typeAdapter.read(reader);
        // Stores a null read from JSON only in non-primitive fields; a field such as an int given
        // "x": null keeps the value the constructed instance already had, because setting null on
        // a primitive field would throw.
        if (fieldValue != null || !isPrimitive) {
          field.set(value, fieldValue);
        }
      }

      @Override public void write(JsonWriter writer, Object value)
          throws IOException, IllegalAccessException {
        Object fieldValue = field.get(value);
        // A new TypeAdapterRuntimeWrapper is made on each write, from the declared adapter and the
        // field's declared type.
        TypeAdapter t =
            new TypeAdapterRuntimeWrapper(context, typeAdapter, fieldType.getType());
        t.write(writer, fieldValue);
      }
    };

  }

  public boolean includesField(Field field, boolean serialize) {
    // A field takes part in a direction unless the Excluder rejects either its type's class or the
    // field itself for that direction.
    return !excluder.excludeClass(field.getType(), serialize)
        && !excluder.excludeField(field, serialize);
  }

  public final Map<String, BoundField> getBoundFields(Gson context, TypeToken<?> type, Class<?> raw) {
    Map<String, BoundField> result = new LinkedHashMap<String, BoundField>();
    if (raw.isInterface()) {
      // Interfaces have no instance fields, so the adapter reads and writes an empty object.
      return result;
    }

    // Kept for the error message below, because type is replaced on each step up the hierarchy.
    Type declaredType = type.getType();
    while (raw != Object.class) {
      Field[] fields = raw.getDeclaredFields();
      // Subclass fields are inserted before superclass fields, and the LinkedHashMap keeps that
      // order for writing.
      for (Field field : fields) {
        boolean serialize = includesField(field, true);
        boolean deserialize = includesField(field, false);
        if (!serialize && !deserialize) {
          continue;
        }
        // Lets reflection read and write private fields; it must come before any get or set in
        // BoundField.
        field.setAccessible(true);
        // Resolves type variables against the current subtype: for Sub extends Base<String>, a
        // field declared as T in Base resolves to String.
        Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
        BoundField boundField = createBoundField(context, field, getFieldName(field),
            TypeToken.get(fieldType), serialize, deserialize);
        BoundField previous = result.put(boundField.name, boundField);
        // Two included fields that map to one JSON name, including a field that hides a superclass
        // field of the same name, stop adapter creation with IllegalArgumentException.
        if (previous != null) {
          throw new IllegalArgumentException(declaredType
              + " declares multiple JSON fields named " + previous.name);
        }
      }
      // Moves to the generic superclass, resolved against the current type, so the next pass can
      // bind its type variables.
      type = TypeToken.get(
          $Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
      raw = type.getRawType();
    }
    return result;
  }

  public final String getFieldName(Field f) {
    SerializedName serializedName =
        f.getAnnotation(SerializedName.class);
    // A SerializedName value takes precedence; the naming policy is used only for fields without
    // the annotation.
    return serializedName == null 
        ? fieldNamingPolicy.translateName(f) 
        : serializedName.value();
  }

  public static final class Adapter<T> extends TypeAdapter<T> {
    public final Supplier<T> constructor;
    public final Map<String, BoundField> boundFields;

    public Adapter(Supplier<T> constructor,
        Map<String, BoundField> boundFields) {
      this.constructor = constructor;
      this.boundFields = boundFields;
    }

    @Override
    public T read(JsonReader in) throws IOException {
      // A JSON null gives null without constructing an instance.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      // The instance is built before any field is read, so fields absent from the JSON keep the
      // values the constructor gave them.
      T instance = constructor.get();

      try {
        in.beginObject();

        while (in.hasNext()) {
          String name = in.nextName();
          BoundField field = boundFields.get(name);
          // Unknown names and fields excluded from reading are skipped with their whole value, so
          // extra JSON properties are ignored rather than rejected.
          if (field == null || !field.deserialized) {
            in.skipValue();
          } else {
            field.read(in, instance);
          }
        }
      } catch (IllegalStateException e) {
        // A wrong token from the reader surfaces as IllegalStateException and is rethrown as
        // JsonSyntaxException.
        throw new JsonSyntaxException(e);
      } catch (IllegalAccessException e) {
        // Fields were made accessible in getBoundFields, so an IllegalAccessException here is
        // treated as impossible.
        throw new AssertionError(e);
      }
      // Runs after the try, so it only checks the closing brace once every property has been
      // consumed.
      in.endObject();
      return instance;
    }

    @Override
    public void write(JsonWriter out, T value) 
        throws IOException {
      if (value == null) {
        // A null value is written as a JSON null rather than as an empty object.
        out.nullValue();
        return;
      }

      out.beginObject();
      try {
        for (BoundField boundField : boundFields.values()) {
          // Fields excluded only from writing stay in the map for reading but are skipped here.
          if (boundField.serialized) {
            out.name(boundField.name);
            boundField.write(out, value);
          }
        }
      } catch (IllegalAccessException e) {
        throw new AssertionError();
      }
      out.endObject();
    }
  }

  /**
   * Holds one field's JSON name and whether it is written and read. read stores the next JSON
   * value into target's field, and write emits source's field value.
   */
  public static abstract class BoundField {
    public final String name;
    public final boolean serialized;
    public final boolean deserialized;

    public BoundField(String name, boolean serialized, boolean deserialized) {
      this.name = name;
      this.serialized = serialized;
      this.deserialized = deserialized;
    }
    
    
    public abstract void read(JsonReader reader, Object target)
        throws IOException, IllegalAccessException;
    
    public abstract void write(JsonWriter writer, Object source)
        throws IOException, IllegalAccessException;
  }
}
