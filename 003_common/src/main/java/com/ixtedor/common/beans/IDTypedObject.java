/*
 * IDObject that also carries an integer type fixed at construction. When both objects are typed,
 * equality needs both the code and the type to match.
 */
package com.ixtedor.common.beans;

/**
 *  The same as a {@link com.ixtedor.common.beans.IDObject} but also stores the
 *  object type.
 *
 **/
public class IDTypedObject extends IDObject
{

    private final Integer intType;

    public IDTypedObject(Double code,
                                String name,
                                Integer type)
    {
        super(code, name);
        this.intType = type;
    }

    public Integer getType()
    {
        return intType;
    }


        @Override
        public boolean equals(Object obj)
            {
                 if ((obj != null) && (obj instanceof IDTypedObject))
                 {
                    // This branch needs a non-null code and type on this object. Comparing with a
                    // plain IDObject falls through to IDObject.equals, which ignores the type.
                    return (this.getCode().equals(((IDTypedObject) obj).getCode()))
                            && (this.getType().equals(((IDTypedObject) obj).getType()));
                 }
                 else
                    return super.equals(obj);
            }


}
