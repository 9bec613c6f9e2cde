package com.prireria.commandengine.xpmf;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.commandengine.CommandEngineException;
import com.prireria.commandengine.command.ICommand;
import com.prireria.jsontools.IJsonConverter;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.commandengine.Command;

import java.util.Map;

/**
 * The XpmfCommandAdapter class implements an XPCommandEngine <---> NascarCommandEngine
 *  command adapter.
 */
public class XpmfCommandAdapter implements IXpmfCommandAdapter, ILoggable
{
    /**
     * Custom data structure that holds the command's `extras` data.
     */
    private static class Extras
    {
        /**
         * The JSON key is "extras". adapt(Command) reads back only what adapt(ICommand) writes
         * under this key.
         */
        @Expose @SerializedName("extras")
        private final Map<String, String> mExtras;

        /**
         * Constructs an Extras object with the provided Map<String, String> extras.
         * @param extras command extras
         */
        Extras(final Map<String, String> extras)
        {
            mExtras = extras;
        }

        /**
         * Gets the command extras.
         * @return extras
         */
        public Map<String, String> get()
        {
            return mExtras;
        }
    }

    /**
     * This one converter is used in both directions, so toJson and fromJson must keep agreeing on
     * the Extras layout.
     */
    private final IJsonConverter mJsonConverter;

    /**
     * Constructs an XpmfCommandAdapter object using the provided JSON converter.
     * @param jsonConverter the JSON converter
     */
    public XpmfCommandAdapter(final IJsonConverter jsonConverter)
    {
        Assert.notNull(jsonConverter);

        mJsonConverter = jsonConverter;
    }

    /**
     * Adapts the NascarCommandEngine Command to a xpFrameworkApp.commandengine Command by serializing
     * the NascarCommandEngine Command 'extras'.
     * @param command the NascarCommandEngine command
     * @return xpCommand the XPFramework command
     * @throws CommandEngineException thrown
     */
    @Override
    public Command adapt(final ICommand command) throws CommandEngineException
    {
        trace();

        Assert.notNull(command);

        // Check the extras for a null value
        if (command.getExtras() == null)
        {
            throw error(new CommandEngineException("`Extras` cannot be null!"));
        }

        // Check if the extras are empty
        if (command.getExtras().isEmpty())
        {
            throw error(new CommandEngineException("`Extras` cannot be empty!"));
        }

        // Serialize the extras into a JSON string
        String extrasJSON;
        try
        {
            extrasJSON = mJsonConverter.toJson(new Extras(command.getExtras()));
        }
        catch (final JsonConverterException e)
        {
            throw error(new CommandEngineException(e));
        }

        // The converter may return null instead of throwing, and both cases count as a failed
        // serialization.
        if (extrasJSON == null)
        {
            throw error(new CommandEngineException("Failed to serialize `extras`!"));
        }

        // Append the extras to the command body and return an XPCommand
        final String body = command.getBody() + "-----" + extrasJSON;

        // The XP command carries body and extras in one string: the body, then "-----", then the
        // Extras JSON. For example, body "PING" becomes "PING-----" followed by that JSON.
        return new Command(command.getId(), command.getType(), body,
                                  command.getTransport(), command.getExpiration(), command.getTimeout());
    }

    /**
     * Attempts to deserialize the xpFrameworkApp.commandengine Command body extras and returns a
     * NascarCommandEngine Command.
     * @param command the xpCommand to adapt
     * @return iCommand
     * @throws CommandEngineException thrown
     */
    @Override
    public ICommand adapt(final Command command) throws CommandEngineException
    {
        trace();

        Assert.notNull(command);

        // Check if the body is empty
        if (command.getBody().equals(""))
        {
            throw error(new CommandEngineException("Command `body` cannot be null!"));
        }

        // Split the command body into data and extras elements
        final String[] splits = command.getBody().split("-----");

        // Exactly one separator is accepted. A body or extras JSON that itself contains "-----"
        // splits into more parts and is rejected, and a body with no separator gives one part.
        // Because split drops trailing empty strings, "PING-----" also gives one part.
        if (splits.length != 2)
        {
            throw new CommandEngineException("Could not extract data from command!");
        }

        // Set the command body
        final String body = splits[0];

        // Get the serialized extras
        final String serializedExtras = splits[1];

        // Attempt to deserialize the extras
        Extras deserializedExtras;
        try
        {
            // Only the second part is parsed. The first part is passed on unchanged as the body.
            deserializedExtras = mJsonConverter.fromJson(serializedExtras, Extras.class);
        }
        catch(final JsonConverterException e)
        {
            error(e);

            throw new CommandEngineException(e);
        }

        // A null result from the converter counts as a failed parse.
        if (deserializedExtras == null)
        {
            throw error(new CommandEngineException("Failed to deserialize `extras`!"));
        }

        // Create a Command containing all the command data
        return new com.prireria.commandengine.command.Command(command.getId(), command.getType(),
                                                               body, command.getTransport(),
                                                               command.getExpiration(),
                                                               command.getTimeout(),
                                                               deserializedExtras.get());
    }
}
